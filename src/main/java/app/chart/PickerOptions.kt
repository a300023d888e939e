package app.chart

/** The options of the window picker: the offered windows ([ChartMath.ranges]). */
internal val pickerOptions: List<String> get() = ChartMath.ranges

/** A window option as the picker labels it: as written ("30D"). */
internal val pickerOptionLabel: (String) -> String = { it }

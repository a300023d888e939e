package app.chart

import com.ixrerio.world.data.remote.dto.ChartPointDto

/** [ChartMath.splitRuns] over these points, reading each point's value through [value]. */
internal fun List<ChartPointDto>.splitSeries(value: (Any?) -> Any?): ArrayList<ChartRun> =
    ChartMath.splitRuns(this) { value(it) as Double? }

/** An indexed value as read out: 100 is the line's start. */
internal fun indexWords(value: Double): String = "index ${ChartMath.formatOneDecimal(value)}"

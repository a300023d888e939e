package app.chart

/**
 * What a chart holds at one moment: the time [atMs] and, per series in order, its value then (null
 * where that series holds none).
 */
class ChartSample(val atMs: Long, val values: List<Double?>)

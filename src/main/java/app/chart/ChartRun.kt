/*
 * One stretch of a series: timestamps, values and a dashed flag.
 */
package app.chart

internal data class ChartRun(
    val dashed: Boolean,
    val times: List<Long>,
    val values: List<Double>,
)

/*
 * A HistoryState holding one series with its first, last, low and high values, time span, note and
 * sampling.
 */
package app.chart

internal data class Drawn(
    val line: ChartLine,
    val first: Double,
    val last: Double,
    val low: Double,
    val high: Double,
    val startMs: Long,
    val nowMs: Long,
    val note: String?,
    val sampling: String,
    val backfilled: Boolean,
) : HistoryState

package app.chart

import app.quote.UsdFormat
import com.ixrerio.world.data.remote.dto.ChartPointDto
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.abs

object ChartMath {
    /** The offered windows, left to right. */
    val ranges = listOf("1D", "7D", "30D", "90D", "1Y")

    /** A lowercase slug: a letter or digit first, then up to 79 letters, digits, '.', '_' or '-'. */
    val slugPattern = Regex("^[a-z0-9][a-z0-9._-]{0,79}$")

    /**
     * The UTC zone is required, because formatting an Instant with a pattern that has no zone
     * throws.
     */
    val dateFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US).withZone(ZoneOffset.UTC)

    /** Day, month and time of day, in UTC. */
    val timeFormat: DateTimeFormatter =
        DateTimeFormatter.ofPattern("d MMM HH:mm 'UTC'", Locale.US).withZone(ZoneOffset.UTC)

    /** One decimal place, US digits. */
    fun formatOneDecimal(value: Double): String = "%.1f".format(Locale.US, value)

    /** The move from the first price to the last as a signed percentage, with both prices. */
    fun describeMove(first: Double, last: Double): String {
        // Zero or a negative first price would divide by zero or flip the sign, so no percentage
        // is given.
        if (first <= 0.0) return "No move can be stated."
        val pct = (last - first) / first * 100
        // A zero move shows as "+0.00%". The magnitude is formatted without its sign so the sign
        // is not doubled. For example, 200 to 150 gives "-25.00%".
        val sign = if (pct >= 0) "+" else "-"
        return "$sign${"%.2f".format(Locale.US, abs(pct))}% from ${UsdFormat.formatUsd(first)} to " +
            UsdFormat.formatUsd(last)
    }

    /**
     * Splits the readable points into runs. Points whose value is missing or not finite are
     * skipped. A run breaks at:
     *  - a `gapBefore` reading, and
     *  - the origin switching between backfill and live readings. At such a switch a
     *    two-point backfilled run joins the last reading of the run just left to the new one.
     */
    internal fun splitRuns(points: List<ChartPointDto>, value: (ChartPointDto) -> Double?): ArrayList<ChartRun> {
        val runs = ArrayList<ChartRun>()
        var t = ArrayList<Long>()
        var v = ArrayList<Double>()
        var origin = false
        var prev: Pair<Long, Double>? = null
        for (p in points) {
            val reading = value(p) ?: continue
            if (!reading.isFinite()) continue
            val backfilled = p.origin == "backfill"
            when {
                // The first kept point sets the origin of the opening run.
                t.isEmpty() -> origin = backfilled
                // A gap wins over an origin switch, so a switch at a gap gets no joining run.
                p.gapBefore -> {
                    flushing(runs, t, origin, v)
                    // Fresh lists are needed because the flushed run holds the old ones, and
                    // clearing them would empty it.
                    t = ArrayList(); v = ArrayList(); origin = backfilled
                }
                backfilled != origin -> {
                    flushing(runs, t, origin, v)
                    t = ArrayList(); v = ArrayList(); origin = backfilled
                    // prev is the last reading of the run just left. The joining run is always
                    // marked backfilled.
                    prev?.let { runs.add(ChartRun(true, listOf(it.first, p.t), listOf(it.second, reading))) }
                }
            }
            t.add(p.t)
            v.add(reading)
            prev = p.t to reading
        }
        // Adds the last run, which no break closed. Does nothing if every point was skipped.
        flushing(runs, t, origin, v)
        return runs
    }

    private fun flushing(runs: MutableList<ChartRun>, t: ArrayList<Long>, backfilled: Boolean, v: ArrayList<Double>) {
        if (t.isNotEmpty()) runs.add(ChartRun(backfilled, t, v))
    }
}

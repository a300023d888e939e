/*
 * Builds the multi-asset comparison state from one Prism compare read. fetch may wait first, then
 * asks for the view model's key plus the basket in a single request and maps each outcome to a
 * compare state. A successful read becomes one line per returned series. Only lines with at least
 * two values are kept, and the shown time span comes from the payload or from the kept lines.
 * Assets that Prism reports as not held or stopped travel alongside the lines as text, and the
 * result is written to compareState as the last step.
 */
package app.chart

import app.market.SemanticsFormatter
import app.quote.SourceAttribution
import app.sync.EmptyResult
import app.sync.FailedResult
import app.sync.MissingToken
import app.sync.PrismCompareFetch
import app.sync.ReadSucceeded
import com.ixrerio.world.data.remote.dto.PrismCompareDto
import java.time.Instant
import java.util.NoSuchElementException
import kotlinx.coroutines.delay

/**
 * Loads the compare series for the basket from Prism in one request, splits each series into
 * runs and reports the assets that are not held or have stopped. When throttled, waits 350 ms
 * before requesting.
 */
internal class CompareFetchCoroutine(
    val throttled: Boolean,
    private val viewModel: CompareViewModel,
    private val range: String,
    private val assets: List<String>,
) {
    suspend fun fetch() {
        if (throttled) {
            // The wait happens before any state is read, so a throttled fetch only sees the
            // view model as it stands after the delay.
            delay(350)
        }
        val compareState = viewModel.compareState
        // The view model's key is always requested first, ahead of the basket assets, in a single
        // call.
        val basket = listOf(viewModel.key) + assets
        val reads = viewModel.reads
        val read = reads.runSafely(
            PrismCompareDto.serializer(),
            PrismCompareFetch(
                reads = reads,
                range = range,
                assets = basket
            )
        )
        // null and EmptyResult give separate states, and MissingToken gives one fixed message for
        // the whole basket rather than one per asset.
        val shown = if (read == null) {
            CompareNoData
        } else if (read == EmptyResult) {
            CompareEmpty
        } else if (read == MissingToken) {
            Unavailable("Prism holds no public reading of these assets in this range.")
        } else if (read is FailedResult) {
            CompareFailed(read.reason)
        } else if (read is ReadSucceeded<*>) {
            val payload = read.value as PrismCompareDto
            val notHeld = ArrayList<String>(payload.notHeld.size)
            for (n in payload.notHeld) {
                notHeld.add(n.slug)
            }
            val stopped = ArrayList<String>(payload.stopped.size)
            for (s in payload.stopped) {
                // Each stopped asset is shown with the date of its last reading, formatted from
                // epoch milliseconds by the shared ChartMath formatter.
                stopped.add("${s.slug}, last reading ${ChartMath.dateFormat.format(Instant.ofEpochMilli(s.lastMs))}")
            }
            val lines = ArrayList<ChartLine>(payload.series.size)
            for (dto in payload.series) {
                val key = "${dto.chain}:${dto.slug}"
                // A symbol that is empty or only spaces falls back to the slug for the label.
                val label = if (dto.symbol.isBlank()) dto.slug else dto.symbol
                val runs = dto.points.splitSeries(
                    SemanticsFormatter(
                        20
                    )
                )
                lines.add(ChartLine(key, label, runs))
            }
            val series = ArrayList<ChartLine>()
            for (line in lines) {
                // Lines with fewer than two values cannot be drawn and are dropped here, while
                // lines still holds every series in payload order.
                if (line.flattenValues.size >= 2) {
                    series.add(line)
                }
            }
            // When every line was dropped, the message names the not-held and stopped slugs
            // without the stopped dates; for notHeld a and stopped b it ends "for a, b.".
            if (series.isEmpty()) {
                val stoppedSlugs = ArrayList<String>(payload.stopped.size)
                for (s in payload.stopped) {
                    stoppedSlugs.add(s.slug)
                }
                val hint = (notHeld + stoppedSlugs).joinToString(", ")
                Unavailable(
                    if (!hint.isBlank()) {
                        "Prism holds no public reading to compare in this range for ${hint}."
                    } else {
                        "Prism holds no public reading of these assets in this range."
                    }
                )
            } else {
                // With no start from Prism, the span starts at the earliest first timestamp among
                // the kept lines, so first times 1000 and 800 give 800; series is non-empty in
                // this branch.
                val start = payload.startMs ?: run {
                    val iterator = series.iterator()
                    if (!iterator.hasNext()) {
                        throw NoSuchElementException()
                    } else {
                        var acc = iterator.next().runs.first().times.first()
                        while (iterator.hasNext()) {
                            val fold = iterator.next().runs.first().times.first()
                            if (acc > fold) {
                                acc = fold
                            }
                        }
                        acc
                    }
                }
                // A nowMs of zero or below counts as missing, and the span then ends at the latest
                // last timestamp among the kept lines.
                val now = payload.nowMs.takeIf { x -> x > 0 }
                    ?: run {
                        val iterator = series.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException()
                        } else {
                            var acc = iterator.next().runs.last().times.last()
                            while (iterator.hasNext()) {
                                val fold = iterator.next().runs.last().times.last()
                                if (acc < fold) {
                                    acc = fold
                                }
                            }
                            acc
                        }
                    }
                val sampling = SourceAttribution.scrubSources(payload.sampling)
                // filterIndexed relies on lines having been built one-to-one and in order from
                // payload.series, so index i names the same series in both lists; skipping or
                // reordering entries in the loop above would break that match.
                val keptSeries = payload.series.filterIndexed { i, _ -> lines[i].flattenValues.size >= 2 }
                // This checks only the series kept above, leaving out those dropped for having
                // too few values.
                val hasBackfill = keptSeries.any { dto ->
                    dto.points.any { it.origin == "backfill" }
                }
                CompareDrawn(series, start, now, notHeld, stopped, sampling, hasBackfill)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        // The optional delay and the request both come before this single write, so compareState
        // changes at most once per fetch, and not at all if the throwing branch is taken.
        compareState.value = shown
    }
}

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
    private val repository: CompareViewModel,
    private val chain: String,
    private val assets: List<String>,
) {
    suspend fun fetch() {
        if (throttled) {
            // The wait happens before any state is read, so a throttled fetch only sees the
            // repository as it stands after the delay.
            delay(350)
        }
        val result = repository.compareState
        // The repository key is always requested first, ahead of the basket assets, in a single
        // call.
        val list = listOf(repository.key) + assets
        val reads = repository.reads
        val result2 = reads.runSafely(
            PrismCompareDto.serializer(),
            PrismCompareFetch(
                reads = reads,
                chain = chain,
                assets = list
            )
        )
        val next = CompareNoData
        val result3 = result2
        val result4 = if (result3 == null) {
            next
        } else if (result3 == EmptyResult) {
            CompareEmpty
        } else if (result3 == MissingToken) {
            Unavailable("Prism holds no public reading of these assets in this range.")
        } else if (result3 is FailedResult) {
            CompareFailed(result3.reason)
        } else if (result3 is ReadSucceeded<*>) {
            val payload = result3.value as PrismCompareDto
            val all = payload.notHeld
            val notHeldCount = all.size
            val all2 = ArrayList<String>(notHeldCount)
            for (n in all) {
                all2.add(n.slug)
            }
            val notHeld = all2
            val all3 = payload.stopped
            val stoppedCount = all3.size
            val all4 = ArrayList<String>(stoppedCount)
            for (s in all3) {
                // Stopped assets carry their last reading date for display, while the empty-case
                // hint below uses bare slugs.
                all4.add("${s.slug}, last reading ${ChartMath.dateFormat.format(Instant.ofEpochMilli(s.lastMs))}")
            }
            val stopped = all4
            val all5 = payload.series
            val seriesCount = all5.size
            val all6 = ArrayList<ChartLine>(seriesCount)
            for (dto in all5) {
                val chain2 = "${dto.chain}:${dto.slug}"
                val symbol = dto.symbol
                val symbol2: String
                // A blank symbol falls back to the slug, so every line has a label.
                symbol2 = if (symbol.isBlank()) dto.slug else symbol
                val runs = dto.points.splitSeries(
                    SemanticsFormatter(
                        20
                    )
                )
                all6.add(ChartLine(chain2, symbol2, runs))
            }
            val all7 = all6
            val all8 = ArrayList<ChartLine>()
            for (line in all7) {
                // Lines with fewer than two values cannot be drawn and are dropped; one series
                // alone is still drawn.
                if (line.flattenValues.size >= 2) {
                    all8.add(line)
                }
            }
            val series = all8
            // When nothing is drawable, the message names the slugs that are not held or have
            // stopped. If both lists are empty, the generic text is used instead.
            if (series.isEmpty()) {
                val all9 = payload.stopped
                val stoppedSlugCount = all9.size
                val all10 = ArrayList<String>(stoppedSlugCount)
                for (s2 in all9) {
                    all10.add(s2.slug)
                }
                val maybeInDrawn = notHeld + all10
                val joined = maybeInDrawn.joinToString(", ")
                val hint = joined
                Unavailable(
                    if (!hint.isBlank()) {
                        "Prism holds no public reading to compare in this range for ${hint}."
                    } else {
                        "Prism holds no public reading of these assets in this range."
                    }
                )
            } else {
                // Without startMs, the earliest first-run start across the drawn lines is used.
                // Example: starts 100 and 80 give 80. series is non-empty here, so the throw is
                // never reached.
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
                // A nowMs of zero or below counts as absent. The latest last-run end across the
                // drawn lines is used, so ends 500 and 620 give 620.
                val now = payload.nowMs.takeIf { x -> x > 0 }
                    ?: run {
                        val iterator = series.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException()
                        } else {
                            var acc = iterator.next().runs.last().times.last()
                            while (iterator.hasNext()) {
                                val fold2 = iterator.next().runs.last().times.last()
                                if (acc < fold2) {
                                    acc = fold2
                                }
                            }
                            acc
                        }
                    }
                val symbol1 = SourceAttribution.scrubSources(payload.sampling)
                val symbol3 = payload.series.filterIndexed { i, _ -> all7[i].flattenValues.size >= 2 }
                // This checks only the series kept above, leaving out those dropped for having
                // too few values.
                val hasBackfill = symbol3.any { dto2 ->
                    dto2.points.any { it.origin == "backfill" }
                }
                CompareDrawn(series, start, now, notHeld, stopped, symbol1, hasBackfill)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        result.value = result4
    }
}

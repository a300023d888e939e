/*
 * Turns one Prism chart read into the chart state that the view model shows. fetch takes the
 * reads, chain, token and history state from the view model and requests the range given at
 * construction through runSafely. It then maps each kind of outcome to a state. For a successful
 * read it filters the points, derives bounds and times, and scrubs the attribution texts. The
 * chosen state is written to historyState once, at the end.
 */
package app.chart

import app.market.SemanticsFormatter
import app.quote.SourceAttribution
import app.sync.EmptyResult
import app.sync.FailedResult
import app.sync.MissingToken
import app.sync.PrismChartFetch
import app.sync.ReadSucceeded
import com.ixrerio.world.data.remote.dto.ChartPointDto
import com.ixrerio.world.data.remote.dto.PrismChartDto

/**
 * Loads a single token's chart from Prism, keeps the finite positive readings, splits them into
 * runs, derives the range bounds and publishes the resulting state.
 */
internal class ChartFetchCoroutine(
    private val repository: CompareViewModel,
    private val token: String,
) {
    suspend fun fetch() {
        val result = repository.historyState
        val reads = repository.reads
        val chain = repository.chainKey
        val symbol = repository.token
        val result2 = reads.runSafely(
            PrismChartDto.serializer(),
            PrismChartFetch(
                reads = reads,
                chain = chain,
                asset = symbol,
                range = token
            )
        )
        // A null read means no result came back at all, and it gets its own state, apart from the
        // explicit EmptyResult outcome.
        val next = NoDataState
        val result3 = result2
        val result4 = if (result3 == null) {
            next
        } else if (result3 == EmptyResult) {
            EmptyState
        } else if (result3 == MissingToken) {
            Empty("Prism holds no public reading of this token.")
        } else if (result3 is FailedResult) {
            Failed(result3.reason)
        } else if (result3 is ReadSucceeded<*>) {
            val payload = result3.value as PrismChartDto
            val all = payload.points
            // Only finite, strictly positive prices can be drawn.
            val list = ArrayList<ChartPointDto>()
            for (p in all) {
                val price = p.price
                // The abs test is false for NaN and for both infinities, so those drop out along
                // with zero and negative prices; for prices 2.0, NaN, -1.0, 3.0, 1.5 the kept list
                // is 2.0, 3.0, 1.5.
                if (kotlin.math.abs(price) <= Double.MAX_VALUE && price > 0.0) {
                    list.add(p)
                }
            }
            val base = list
            // A line needs two points, so zero or one kept reading ends here; a note from Prism,
            // once scrubbed, replaces the default text unless scrubbing returns null.
            if (base.size < 2) {
                val noteScrub = payload.note
                val reason = if (noteScrub != null) {
                    SourceAttribution.scrubSources(noteScrub)
                        ?: "Prism holds too few readings of this token to draw this range."
                } else {
                    "Prism holds too few readings of this token to draw this range."
                }
                Empty(reason)
            } else {
                val all2 = base
                val valueCount = all2.size
                val all3 = ArrayList<Double>(valueCount)
                for (p2 in all2) {
                    all3.add(p2.price)
                }
                val values = all3
                // The line key joins the payload's chain and slug with a colon, and the label
                // falls back to the view model's token when the payload has no symbol.
                val chain2 = "${payload.chain}:${payload.slug}"
                val symbol2 = payload.symbol ?: symbol
                val runs = list.splitSeries(SemanticsFormatter(21))
                val series = ChartLine(chain2, symbol2, runs)
                // low and high are the first and last kept prices, not the extremes, which come
                // from min and max below; with 2.0, 3.0, 1.5 they are 2.0 and 1.5, while min is
                // 1.5 and max 3.0.
                val low: Double = values.first().toDouble()
                val high: Double = values.last().toDouble()
                val symbol3 = values.min()
                val symbol4 = values.max()
                val symbol5 = payload.startMs
                // Without a start from Prism, the first kept point's time is used; a nowMs of zero
                // or below likewise falls back to the last kept point's time.
                val symbol6 = symbol5 ?: list.first().t
                val symbol7 = payload.nowMs
                val startMs: Long?
                startMs = if (symbol7 <= 0) null else symbol7
                val symbol8 = startMs ?: list.last().t
                val symbol9 = payload.note
                val symbol10 = symbol9?.let { SourceAttribution.scrubSources(it) }
                val symbol1 = SourceAttribution.scrubSources(payload.sampling)
                // Only kept points count here, so a backfilled point whose price was dropped does
                // not set the flag.
                val hasBackfill = list.any { it.origin == "backfill" }
                Drawn(series, low, high, symbol3, symbol4, symbol6, symbol8, symbol10, symbol1, hasBackfill)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        // Every branch that yields a state ends here; the throwing branch leaves historyState
        // unchanged.
        result.value = result4
    }

}

/*
 * Fetches one global market summary through the view model's reads object and turns it into a
 * single MarketSummaryUiState on the view model's state flow. The fetch runs inside runSafely with
 * the DTO's serializer. A when over the FetchResult then picks NONE, Empty, Failed or Readable.
 * Only a success whose reading has a total market cap above zero becomes Readable. Every displayed
 * text is built here, so the UI receives ready-made strings.
 */
package app.board

import app.mapping.depthEntry
import app.mapping.percentText
import app.mapping.plural
import app.quote.formatCompactUsd
import app.quote.scrubSources
import app.sync.FetchResult
import com.ixrerio.world.data.remote.dto.GlobalMarketDto
import java.time.Instant
import java.util.Locale

/** Loads the market summary into the board's state. */
class MarketSummaryLoader(private val source: BoardViewModel) {
    /**
     * Suspends until the fetch returns, then assigns the state flow's value once, so each call
     * replaces whatever the previous call left.
     */
    suspend fun load() {
        val stateSink = source.stateFlow
        val reads = source.reads
        // Nullable on purpose: a null result from runSafely is handled below exactly like a
        // missing token.
        val fetched: FetchResult<GlobalMarketDto>? =
            reads.runSafely(GlobalMarketDto.serializer()) {
                reads.fetchGlobal()
            }
        stateSink.value = when (fetched) {
            // Both cases hide the summary instead of showing an error state.
            null, is FetchResult.MissingToken ->
                MarketSummaryUiState.NONE
            is FetchResult.EmptyResult ->
                MarketSummaryUiState.Empty
            is FetchResult.FailedResult ->
                MarketSummaryUiState.Failed(fetched.reason)
            is FetchResult.ReadSucceeded -> {
                val dto = fetched.value
                val reading = dto.reading
                // The negated comparison also rejects NaN, because NaN > 0.0 is false. A zero or
                // negative total hides the card just like a missing reading.
                if (reading == null || !(reading.totalMarketCapUsd > 0.0)) {
                    MarketSummaryUiState.NONE
                } else {
                    val change = reading.changePercent24h
                    val coverage = dto.coverage
                    // "disagreement" means the board's rows sum to more than the reported total.
                    val overReported = coverage?.state == "disagreement"
                    // The reading's own timestamp wins; the DTO's fetch time is used only when the
                    // reading has none.
                    MarketSummaryUiState.Readable(
                        updatedAt = Instant.ofEpochSecond(
                            reading.updatedAt ?: dto.fetchedAtSeconds),

                        total = formatCompactUsd(reading.totalMarketCapUsd),
                        change24h = change?.let {
                            // Zero counts as up, here and in trendUp. Only non-negative values get
                            // an added plus sign.
                            val sign = if (it >= 0) "+" else ""
                            "$sign${it.percentText(2)} in 24h"
                        } ?: "24h change not reported",
                        trendUp = change?.let { it >= 0 },
                        totalHonled = (reading.assetsCounted?.let { n ->
                            buildString {
                                // With 120 assets and 8 markets this yields the asset clause, then
                                // " on " with the market clause, then a period. Without a market
                                // count, the market clause is skipped.
                                append("A raw sum over ").append(n.plural("asset"))
                                reading.marketsCounted?.let {
                                    append(" on ").append(it.plural("market"))
                                }
                                append(".")
                            }
                        } ?: "A raw sum over every listed asset. The source did not say how many.") +
                            " Not clamped and not smoothed.",
                        coverageLabel = when {
                            coverage == null -> "No breadth figure"
                            // Paired with coverageFigure: when over, it shows the excess, so a
                            // fraction of 1.035 gives 3.5 with two places. Otherwise a fraction of
                            // 0.82 shows 82 with one place.
                            overReported -> "The board's rows sum to more than the total, by"
                            else -> "The board sees"
                        },
                        coverageFigure = coverage?.let {
                            // Over the total keeps two places; under it, one.
                            if (overReported) (100 * (it.fraction - 1)).percentText(2)
                            else (100 * it.fraction).percentText(1)
                        },
                        coverageNote = (coverage?.note?.takeIf(String::isNotBlank)
                            // Fallback to the summary-level note.
                            ?: dto.coverageNote?.takeIf(String::isNotBlank))
                            ?.scrubSources()
                            ?: "The board's sum was not compared with this total in this read.",
                        dominance = reading.dominance.map {
                            // Locale.US keeps upper-casing independent of the device locale.
                            DominanceRow(it.symbol.uppercase(Locale.US), it.percent.percentText(2))
                        },
                        otherShare = reading.otherPercent.percentText(2),
                        depth = listOfNotNull(
                            reading.totalVolumeUsd?.takeIf { it > 0 }?.let {
                                "24h volume" to formatCompactUsd(it)
                            },
                            depthEntry("Stablecoin supply", dto.stablecoins),
                            depthEntry("Locked in DeFi", dto.tvl),
                        ),
                        notes = reading.notes.filterNot(String::isBlank)
                            .map(String::scrubSources),
                        caveat = dto.note?.takeIf(String::isNotBlank)?.scrubSources(),
                        stale = dto.state == "stale",
                        degraded = change == null || reading.assetsCounted == null || coverage == null,
                        contributionLabel = when {
                            // Mirrors coverageLabel's three cases with a shorter over-total text.
                            // degraded above is true when any of the change, the asset count or
                            // coverage is missing.
                            coverage == null -> "No breadth figure"
                            overReported -> "Rows over the total"
                            else -> "The board sees"
                        },
                    )
                }
            }
        }
    }
}

/*
 * Turns a screen payload into a MarketScreen by mapping each match into an asset together with its
 * liquidity, flow and tag data. The read, nextCheck, evidence and estimateBasis text is scrubbed.
 * Unknown enum names, blank values and missing values are replaced with defaults instead of
 * throwing. The fetch time is parsed once and drives both fetchedAt and the dated flag.
 */
package app.mapping

import app.dashboard.MarketAsset
import app.dashboard.MarketScreen
import app.dashboard.Momentum
import app.dashboard.ScreenMatch
import app.quote.SourceAttribution
import com.ixrerio.world.data.remote.dto.PrismScreenDto
import java.time.Instant

/**
 * Maps [PrismScreenDto] to the [app.dashboard.MarketScreen] domain model the
 * UI consumes. Text fields pass through [app.quote.SourceAttribution]'s
 * scrubber.
 */

internal fun PrismScreenDto.toDomain(): MarketScreen {
    // Null on any parse failure. fetchedAt then falls back to the current time, and dated is
    // false, so callers can tell a real timestamp from a substituted one.
    val parsedFetched = runCatching { Instant.parse(fetchedAt) }.getOrNull()
    // Per match, a blank slug becomes the lowercased symbol, so "ABC" gives "abc". momentum must
    // exactly match a Momentum constant name, or it becomes Unknown. A null sparkline becomes an
    // empty series. A blank estimateBasis becomes null before scrubbing, so the scrubber only ever
    // sees non-blank text.
    return MarketScreen(
        matches = matches.map { match ->
            ScreenMatch(
                asset = MarketAsset(
                    slug = match.slug.ifBlank { match.symbol.lowercase() },
                    symbol = match.symbol,
                    name = match.name,
                    chain = match.chain,
                    category = match.category,
                    priceUsd = match.priceUsd,
                    marketCapUsd = match.marketCapUsd,
                    volume24hUsd = match.volume24hUsd,
                    turnoverPercent = match.turnoverPct,
                    change1hPercent = match.change1hPct,
                    change24hPercent = match.change24hPct,
                    change7dPercent = match.change7dPct,
                    prismScore = match.prismScore,
                    riskLevel = match.riskLevel,
                    momentum = runCatching { Momentum.valueOf(match.momentum) }
                        .getOrDefault(Momentum.Unknown),
                    anomalyScore = match.anomalyScore,
                    read = SourceAttribution.scrubSources(match.read),
                    nextCheck = SourceAttribution.scrubSources(match.nextCheck),
                    evidence = match.evidence.map { SourceAttribution.scrubSources(it) },
                    href = match.href,
                    series = match.sparkline ?: emptyList(),
                ),
                liquidityUsd = match.liquidityUsd,
                flow24hUsd = match.flow24hUsd,
                holderCount = match.holderCount,
                tags = match.tags,
                liquidityEstimated = match.liquidityEstimated,
                flowEstimated = match.flowEstimated,
                estimateBasis = match.estimateBasis?.takeUnless { it.isBlank() }
                    ?.let { SourceAttribution.scrubSources(it) },
            )
        },
        matched = matched,
        scanned = scanned,
        returned = returned,
        describe = describe,
        source = source,
        fetchedAt = parsedFetched ?: Instant.now(),
        isLive = isLive,
        state = state,
        note = note,
        dated = parsedFetched != null,
    )
}

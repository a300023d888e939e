package app.rewind

import app.dashboard.MarketAsset
import app.dashboard.Momentum
import app.ui.components.AppComponents
import com.ixrerio.world.data.rewind.RewindMark
import com.ixrerio.world.data.rewind.RewindRow

/*
 * Board assets as they are written to and read back from rewind files, and the retention of the
 * readings.
 */

/** The row stored for this asset, its series sampled down to at most [seriesPoints] points. */
internal fun MarketAsset.toRow(seriesPoints: Int): RewindRow = RewindRow(
    slug = slug,
    symbol = symbol,
    name = name,
    chain = chain,
    category = category,
    priceUsd = priceUsd,
    marketCapUsd = marketCapUsd,
    volume24hUsd = volume24hUsd,
    turnoverPercent = turnoverPercent,
    change1hPercent = change1hPercent,
    change24hPercent = change24hPercent,
    change7dPercent = change7dPercent,
    prismScore = prismScore,
    riskLevel = riskLevel,
    momentum = momentum.name,
    anomalyScore = anomalyScore,
    prismRank = prismRank,
    anomalyRank = anomalyRank,
    disputedReason = disputedReason,
    series = series.sampled(seriesPoints),
)

/** The asset a stored row stands for; what a row doesn't keep (read, evidence, links) is empty. */
internal fun RewindRow.fromRow(): MarketAsset = MarketAsset(
    slug = slug,
    symbol = symbol,
    name = name,
    chain = chain,
    category = category,
    priceUsd = priceUsd,
    marketCapUsd = marketCapUsd,
    volume24hUsd = volume24hUsd,
    turnoverPercent = turnoverPercent,
    change1hPercent = change1hPercent,
    change24hPercent = change24hPercent,
    change7dPercent = change7dPercent,
    prismScore = prismScore,
    riskLevel = riskLevel,
    momentum = runCatching { Momentum.valueOf(momentum) }.getOrDefault(Momentum.Unknown),
    anomalyScore = anomalyScore,
    prismRank = prismRank,
    anomalyRank = anomalyRank,
    disputedReason = disputedReason,
    read = "",
    nextCheck = "",
    evidence = emptyList(),
    href = "",
    series = series,
)

/** At most [count] points, evenly spaced, keeping the first and the last. */
private fun List<Double>.sampled(count: Int): List<Double> {
    if (size <= count) return this
    if (count <= 1) return takeLast(count)
    return List(count) { i -> this[(i.toLong() * lastIndex / (count - 1)).toInt()] }
}

/**
 * The marks kept at [expiry] (epoch millis), as [AppComponents.pruneRewindMarks] keeps them: none older than
 * [RewindLimits.maxAge]; every mark within [RewindLimits.denseWindow]; before that, the newest mark of each hour;
 * and of those the newest [RewindLimits.maxReadings], oldest first.
 */
@Suppress("UNCHECKED_CAST")
internal fun List<RewindMark>.thin(expiry: Long, limits: RewindLimits): List<RewindMark> =
    AppComponents.pruneRewindMarks(ArrayList(this), expiry, limits) as List<RewindMark>

package app.dashboard

/**
 * One screen match: a [MarketAsset] plus its liquidity, flow and holder metrics.
 * [liquidityEstimated] / [flowEstimated] mark figures that are estimates rather than live.
 */
data class ScreenMatch(
    val asset: MarketAsset,
    val liquidityUsd: Double,
    val flow24hUsd: Double,
    val holderCount: Int?,
    val tags: List<String>,
    val liquidityEstimated: Boolean,
    val flowEstimated: Boolean,
    /** What the estimated figures are based on. */
    val estimateBasis: String?
) {
    /** The figures under the names the liquidity panel reads. */
    val liquidity: Double get() = liquidityUsd
    val netFlow24h: Double get() = flow24hUsd
    val holders: Int? get() = holderCount
    val estimateNote: String? get() = estimateBasis

    /** The match's tags, listed as the panel's venues and labels. */
    val venues: List<String> get() = tags
    val labels: List<String> get() = tags
}

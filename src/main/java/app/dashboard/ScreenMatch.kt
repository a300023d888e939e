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
)

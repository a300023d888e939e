package app.dashboard

/**
 * The result of reading one public wallet: the valued holdings, their
 * coverage, and the aggregate derived from them.
 */
data class PortfolioRead(
    val chain: String,
    val address: String,
    val provider: String,
    val holdings: List<Holding>,
    val totalValueUsd: Double,
    val pricedCount: Int,
    val unpricedCount: Int,
    val coverage: Double,
    /** USD-weighted Prism score; null rather than a fabricated 0. */
    val weightedPrismScore: Double?,
    /** The largest position's symbol, when there is one. Disclosed with its share, not a verdict. */
    val concentrationSymbol: String?,
    val concentrationSharePct: Double?,
    val riskFlags: List<String>,
    val caveat: String,
)

package app.dashboard

/** An asset on the market board, with its scores, reads and evidence. */
data class MarketAsset(
    val slug: String,
    val symbol: String,
    val name: String,
    val chain: String,
    val category: String,
    val priceUsd: Double,
    val marketCapUsd: Double,
    val volume24hUsd: Double,
    val turnoverPercent: Double,
    val change1hPercent: Double,
    val change24hPercent: Double,
    val change7dPercent: Double,
    val prismScore: Int,
    val riskLevel: String,
    val momentum: Momentum,
    val anomalyScore: Int,
    val prismRank: Int? = null,
    val anomalyRank: Int? = null,
    val disputedReason: String? = null,
    val read: String,
    val nextCheck: String,
    val evidence: List<String>,
    val href: String,
    val series: List<Double>,
    val priceCheck: PriceCheck? = null,
    /** The component factors behind [prismScore]/[riskLevel]. */
    val scoreFactors: List<ScoreFactor> = emptyList(),
) {
    /** Why the providers disagree ([disputedReason]); null when they agree. */
    val disagreement: String? get() = disputedReason

    /** The risk level ([riskLevel]), as the asset rows show it. */
    val risk: String get() = riskLevel

    /** What to check next ([nextCheck]), as the lookup screen reads it. */
    val nextStep: String get() = nextCheck

    /** The token's address as the board opens it ([slug]). */
    val address: String get() = slug

    /** The id a token route opens ([slug]). */
    fun tokenId(): String = slug
}

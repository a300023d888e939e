package app.dashboard

/**
 * valueUsd, score and change fields are nullable; amountKnown qualifies amount separately.
 */
data class Holding(
    val symbol: String,
    val name: String,
    val amount: Double,
    val valueUsd: Double?,
    val native: Boolean,
    val unpricedReason: String?,
    val prismScore: Int?,
    val riskLevel: String?,
    val change24hPct: Double?,
    val contract: String?,
    val amountKnown: Boolean,
    /** Where the price came from, when the read names it. */
    val priceSource: String? = null,
    /** The wallet's chain; the read gives it once for all holdings. */
    val chain: String = "",
) {
    /** Whether this is the chain's native coin ([native]). */
    val isNative: Boolean get() = native
}

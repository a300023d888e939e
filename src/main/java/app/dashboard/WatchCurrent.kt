package app.dashboard

/**
 * Latest reading for a WatchEntry; the entry holds null when absent.
 */
data class WatchCurrent(
    val priceUsd: Double,
    val prismScore: Int,
    val riskLevel: String,
    val change24hPct: Double,
    val verdict: String,
    val freshness: String,
) {
    /** The current price ([priceUsd]). */
    val price: Double get() = priceUsd

    /** The current risk level ([riskLevel]), as the drift badge labels it. */
    val label: String get() = riskLevel

    /** The 24-hour change ([change24hPct]), as the 24h tag shows it. */
    val value: Double get() = change24hPct
}

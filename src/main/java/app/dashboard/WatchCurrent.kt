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
)

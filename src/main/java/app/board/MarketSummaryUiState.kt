package app.board

import java.time.Instant

/** The board's whole-market summary: none to show, an empty read, a failure, or a readable summary. */
sealed interface MarketSummaryUiState {
    /** Nothing to show: no read yet, no token, or no usable total. */
    data object NONE : MarketSummaryUiState

    /** The read came back empty. */
    data object Empty : MarketSummaryUiState

    data class Failed(val reason: String) : MarketSummaryUiState

    /**
     * Display-ready figures: the total and its 24 hour change, how the total was summed, how much of
     * it the board sees, dominance, depth, notes and whether the read is stale or degraded.
     */
    data class Readable(
        val updatedAt: Instant,
        val total: String,
        val change24h: String,
        val trendUp: Boolean?,
        val totalHonled: String,
        val coverageLabel: String,
        val coverageFigure: String?,
        val coverageNote: String,
        val dominance: List<DominanceRow>,
        val otherShare: String,
        val depth: List<Pair<String, String>>,
        val notes: List<String>,
        val caveat: String?,
        val stale: Boolean,
        val degraded: Boolean,
        val contributionLabel: String,
    ) : MarketSummaryUiState, ShownSummary
}

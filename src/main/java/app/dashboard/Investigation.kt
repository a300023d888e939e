package app.dashboard

import java.time.Instant

data class Investigation(
    val target: String,
    val chain: String,
    val kind: String,
    val generatedAt: Instant,
    val verdict: String,
    val riskScore: Int,
    val confidenceScore: Int,
    val providerCount: Int,
    val headline: String,
    val action: String,
    val limitation: String,
    val signals: List<InvestigationSignal>,
    val sources: List<InvestigationSource>,
) {
    /** A finished investigation, as the case page's evidence header names it. */
    typealias Done = Investigation

    /**
     * Filters on every read and returns a new list, which is empty when no signal is actionable.
     */
    val actionableSignals get() = signals.filter { it.isActionable }

    /** The signals that need action ([actionableSignals]). */
    val activeSignals: List<InvestigationSignal> get() = actionableSignals

    /** The investigation's own confidence ([confidenceScore]). */
    val confidence: Int get() = confidenceScore

    /** The one-line summary ([headline]). */
    val summary: String get() = headline
}

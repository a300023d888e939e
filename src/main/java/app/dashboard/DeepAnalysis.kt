/*
 * Holds an analysis of a target on a chain, with its evidence and each provider's readiness; the
 * number of active providers is counted from that readiness list.
 */
package app.dashboard

import java.time.Instant

data class DeepAnalysis(
    val target: String,
    val kind: String,
    val chain: String,
    val generatedAt: Instant,
    val mode: String,
    val providerCount: Int,
    val coverageScore: Int,
    val headline: String,
    val caveat: String,
    val evidence: List<RoomEvidence>,
    val providers: List<ProviderReadiness>,
) {
    /**
     * Counts the providers whose configured flag is set; providerCount is stored separately and is
     * not checked against this count.
     */
    val activeProviders get() = providers.count { it.configured }

    /** The analysis's claims ([evidence]). */
    val claims: List<RoomEvidence> get() = evidence

    /** [activeProviders], called as a function. */
    fun countActiveProviders(): Int = activeProviders
}

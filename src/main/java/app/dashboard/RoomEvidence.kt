package app.dashboard

import java.time.Instant

/**
 * One evidence item. observedAt and sourceUrl may be null.
 */
data class RoomEvidence(
    val title: String,
    val statement: String,
    val provider: String,
    val confidence: String,
    val observedAt: Instant?,
    val sourceUrl: String?,
    val metrics: List<RoomMetric>
) {
    /** The evidence's figures ([metrics]). */
    val details: List<RoomMetric> get() = metrics

    /** Who gave the evidence ([provider]). */
    val source: String get() = provider
}

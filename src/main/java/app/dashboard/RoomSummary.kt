package app.dashboard

import java.time.Instant

/**
 * Counts in place of ResearchRoom's lists. The latest provider and time may be null.
 */
data class RoomSummary(
    val id: String,
    val title: String,
    val summary: String,
    val roomType: String,
    val status: String,
    val chain: String?,
    val target: String?,
    val evidenceCount: Int,
    val caveatCount: Int,
    val exportCount: Int,
    val latestProvider: String?,
    val latestObservedAt: Instant?,
    val updatedAt: Instant
) {
    /** The room's title ([title]), as the room row names it. */
    val name: String get() = title

    /** The room's summary ([summary]), as the room row's second line. */
    val detail: String get() = summary

    /** The room's type ([roomType]). */
    val kind: String get() = roomType
}

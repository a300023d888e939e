package app.dashboard

import java.time.Instant

/**
 * One note in CaseFile.notes; a case has none by default.
 */
data class CaseNote(
    val id: String,
    val body: String,
    val writtenAt: Instant,
    val synced: Boolean,
) {
    /** The note's text ([body]), as the case screen reads it. */
    val text: String get() = body

    /** When the note was written ([writtenAt]), as the case screen reads it. */
    val createdAt: Instant get() = writtenAt
}

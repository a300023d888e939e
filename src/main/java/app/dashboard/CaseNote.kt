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
)

/*
 * Holds one case about a target, with its status, optional investigation, notes and star flag,
 * plus a shortened target for display.
 */
package app.dashboard

import java.time.Instant

/**
 * shortTarget returns targets of up to 14 characters unchanged; a 42-character target becomes its
 * first 6 characters, an ellipsis and its last 4, which is 11 characters.
 */
data class CaseFile(
    val id: String,
    val chain: String,
    val kind: String,
    val target: String,
    val title: String,
    val status: CaseStatus,
    val investigation: Investigation?,
    val notes: List<CaseNote> = emptyList(),
    val createdAt: Instant,
    val updatedAt: Instant,
    val starred: Boolean,
) {
    /** Target shortened with a middle ellipsis. */
    val shortTarget: String
        get() = if (target.length <= 14) target else "${target.take(6)}…${target.takeLast(4)}"
}

/*
 * Room row for one note in case_notes, keyed by id, with caseId and a synced flag.
 */
package app.store

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "case_notes")
data class CaseNoteEntity(
    @PrimaryKey val id: String,
    val caseId: String,
    val body: String,
    val writtenAt: Long,
    val synced: Boolean,
)

package app.store

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** The `cases` and `case_notes` tables: saved investigations and their notes. */
interface EventLog {
    val database: RoomDatabase
    val caseAdapter: EntityUpsertAdapter<CaseEntity>
    val noteAdapter: EntityInsertAdapter<CaseNoteEntity>

    /** The case saved for [chain] and [target], or null. */
    suspend fun findCase(chain: String, target: String): CaseEntity? =
        performSuspending(database, true, false, CaseLookup(chain, target)::invoke)

    /** Adds one note, inside a transaction. */
    suspend fun insert(note: CaseNoteEntity) {
        performSuspending(database, false, true) { noteAdapter.insert(it, note) }
    }

    /** Stamps the case [caseId] as updated at [updatedAt]. */
    suspend fun markUpdated(updatedAt: Long, caseId: String) {
        performSuspending(database, false, true, CaseStatusAction(updatedAt, caseId))
    }
}

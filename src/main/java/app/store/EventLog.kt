package app.store

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase

/** The `cases` and `case_notes` tables: saved investigations and their notes. */
interface EventLog {
    val database: RoomDatabase
    val caseAdapter: EntityUpsertAdapter<CaseEntity>
    val noteAdapter: EntityInsertAdapter<CaseNoteEntity>
}

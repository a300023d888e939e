package app.sync

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.dashboard.Investigation
import app.store.CaseEntity
import app.store.CaseLookup
import app.store.EventLog

/** Runs a [CaseLookup] through Room's performSuspending. */
internal suspend fun performSuspending(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, lookup: CaseLookup): CaseEntity? =
    androidx.room.util.performSuspending(database, isReadOnly, inTransaction, lookup::invoke)

/** Saves the case for [chain] and [target] with [SaveInvestigationAction]; returns its id. */
context(repository: WorldRepository)
internal suspend fun EventLog.save(chain: String, target: String, kind: String, investigation: Investigation?): String =
    SaveInvestigationAction(repository, chain, target, kind, investigation)()

/** Room's transaction runner, as the event-store bodies call it (`StoreFunctions.query`). */
object StoreQueries {
    /** Runs [block] on a connection of [database], read-only or not, inside a transaction or not. */
    suspend fun query(block: (SQLiteConnection) -> Any?, database: RoomDatabase, readOnly: Boolean, inTransaction: Boolean): Any? =
        androidx.room.util.performSuspending(database, readOnly, inTransaction, block)
}

package sqlstore

/*
 * Compatibility layer: the invented names the first commit imports from `sqlstore` for Room's database and
 * helpers (in R8's argument order), each pointing at the real class or function of room 2.8.5.
 */

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

typealias SqlDatabase = RoomDatabase

/** `performSuspending(block, db, readOnly, inTransaction)`: `performSuspending(db, readOnly, inTransaction, block)`. */
suspend fun <R> performSuspending(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

/** `appendPlaceholders(count, builder)`: `appendPlaceholders(builder, count)`. */
fun appendPlaceholders(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)

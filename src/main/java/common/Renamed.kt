package common

/*
 * Compatibility layer: the invented names the first commit imports from `common` for Room and sqlite helpers,
 * each pointing at the real function of room 2.8.5 / sqlite 2.7.1.
 */

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.Flow

/** `statement.columnIndexOf(name)`: `getColumnIndexOrThrow(statement, name)`. */
fun SQLiteStatement.columnIndexOf(name: String): Int = getColumnIndexOrThrow(this, name)

/** `connection.execute(sql)`: `connection.execSQL(sql)`. */
fun SQLiteConnection.execute(sql: String) = execSQL(sql)

/** `createFlow(db, tables, block)`: `createFlow(db, inTransaction = false, tables, block)`. */
fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    androidx.room.coroutines.createFlow(db, false, tables, block)

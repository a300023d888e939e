package m3

/*
 * Compatibility layer: the names the first commit uses for androidx.sqlite classes and members under renamed
 * (R8-style) names in package m3, each pointing at the real class or member of sqlite 2.7.1. The value-first
 * binders (`g`, `c`) are R8's argument order; they call the real index-first binders.
 */

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** `m3.a_2`: a connection. */
typealias a_2 = SQLiteConnection

/** `m3.c_2`: a prepared statement. */
typealias c_2 = SQLiteStatement

/** `connection.l0(sql)`: `prepare(sql)`. */
fun SQLiteConnection.l0(sql: String): SQLiteStatement = prepare(sql)

// Renamed members of the statement.
/** `P(index, value)`: `bindText(index, value)`. */
fun SQLiteStatement.P(index: Int, value: String) = bindText(index, value)
/** `g(value, index)`: `bindLong(index, value)`. */
fun SQLiteStatement.g(value: Long, index: Int) = bindLong(index, value)
/** `c(value, index)`: `bindDouble(index, value)`. */
fun SQLiteStatement.c(value: Double, index: Int) = bindDouble(index, value)
/** `e(index)`: `bindNull(index)`. */
fun SQLiteStatement.e(index: Int) = bindNull(index)
/** `e0()`: `step()`. */
fun SQLiteStatement.e0(): Boolean = step()
/** `p(index)`: `getText(index)`. */
fun SQLiteStatement.p(index: Int): String = getText(index)
/** `N(index)`: `getLong(index)`. */
fun SQLiteStatement.N(index: Int): Long = getLong(index)
/** `E(index)`: `getDouble(index)`. */
fun SQLiteStatement.E(index: Int): Double = getDouble(index)
/** `Y(index)`: `isNull(index)`. */
fun SQLiteStatement.Y(index: Int): Boolean = isNull(index)
/** `g(value, index)` for an Int value: `bindLong(index, value)`. */
fun SQLiteStatement.g(value: Int, index: Int) = bindLong(index, value.toLong())

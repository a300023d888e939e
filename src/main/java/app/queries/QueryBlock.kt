package app.queries

import androidx.sqlite.SQLiteConnection

/**
 * A read of the events table that Room's observed flows run again on every change of the table.
 * Kind 3 counts the unread events (what the Events screen shows as its raised count).
 */
class QueryBlock(val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT COUNT(*) FROM events WHERE read = 0")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}

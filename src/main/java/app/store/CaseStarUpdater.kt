/*
 * Sets one case's starred flag and updatedAt in a single UPDATE on the given connection, storing
 * starred as 1 or 0 and closing the statement even on failure.
 */
package app.store

import androidx.sqlite.SQLiteConnection

class CaseStarUpdater(val updatedAt: Long, val caseId: String, val starred: Boolean) : Function1<SQLiteConnection, Unit> {
    override fun invoke(p1: SQLiteConnection) {
        val statement = p1.prepare("UPDATE cases SET starred = ?, updatedAt = ? WHERE id = ?")
        try {
            statement.bindLong(1, if (starred) 1L else 0L)
            statement.bindLong(2, updatedAt)
            statement.bindText(3, caseId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

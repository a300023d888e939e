package app.store

import app.db.Connection

/**
 * Stores starred as 1 or 0 together with the new updatedAt. The statement is closed even when step
 * throws.
 */
class CaseStarUpdater(val updatedAt: Long, val caseId: String, val starred: Boolean) : Function1<Connection, Unit> {
    override fun invoke(p1: Connection) {
        val statement = p1.prepare("UPDATE cases SET starred = ?, updatedAt = ? WHERE id = ?")
        try {
            statement.bindLong(if (starred) 1L else 0L, 1)
            statement.bindLong(updatedAt, 2)
            statement.bindText(3, caseId)
            statement.step()
        } finally {
            statement.close()
        }
    }
}

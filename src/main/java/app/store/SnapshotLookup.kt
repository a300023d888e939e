/*
 * Runs one parameterized query on the snapshots table and maps at most its first result row to a
 * SnapshotEntity.
 */
package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/** Reads the snapshot row with the given id, or null when there is none. */
class SnapshotLookup(private val id: String) : (SQLiteConnection) -> SnapshotEntity? {

    override fun invoke(connection: SQLiteConnection): SnapshotEntity? {
        val statement = connection.prepare("SELECT * FROM snapshots WHERE id = ?")
        try {
            statement.bindText(1, id)
            // Columns are found by name on the prepared statement, so the query's SELECT * column
            // order does not matter.
            val idColumn = getColumnIndexOrThrow(statement, "id")
            val payloadColumn = getColumnIndexOrThrow(statement, "payload")
            val providerColumn = getColumnIndexOrThrow(statement, "provider")
            val observedAtColumn = getColumnIndexOrThrow(statement, "observedAt")
            // Only one step is taken: if no row matches, the result is null, and any further rows
            // are never read.
            val snapshotEntity =
                if (statement.step()) SnapshotEntity(
                    id = statement.getText(idColumn),
                    payload = statement.getText(payloadColumn),
                    provider = statement.getText(providerColumn),
                    observedAt = statement.getLong(observedAtColumn)
                ) else null
            return snapshotEntity
        } finally {
            // Closing in finally releases the statement whether the read returns or throws.
            statement.close()
        }
    }
}

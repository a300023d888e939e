/*
 * Runs one parameterized query on the snapshots table and maps at most its first result row to a
 * SnapshotEntity.
 */
package app.store

import common.*
import common.columnIndexOf
import androidx.sqlite.SQLiteConnection as Connection

/** Reads the snapshot row with the given id, or null when there is none. */
class SnapshotLookup(private val id: String) : (Connection) -> SnapshotEntity? {

    override fun invoke(connection: Connection): SnapshotEntity? {
        val statement = connection.prepare("SELECT * FROM snapshots WHERE id = ?")
        try {
            statement.bindText(1, id)
            // Columns are found by name on the prepared statement, so the query's SELECT * column
            // order does not matter.
            val idColumn = statement.columnIndexOf("id")
            val payloadColumn = statement.columnIndexOf("payload")
            val providerColumn = statement.columnIndexOf("provider")
            val observedAtColumn = statement.columnIndexOf("observedAt")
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

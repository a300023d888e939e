/*
 * Applies one schema change picked by step. Step 0 adds two nullable rank columns and a nullable
 * reason column to board. Any other step adds a non-null onServer column to watch, and existing
 * rows get 0.
 */
package app.store

import common.*
import androidx.room.migration.Migration
import common.execute
import androidx.sqlite.SQLiteConnection as Connection

class SchemaMigration(startVersion: Int, endVersion: Int, private val step: Int) : Migration(startVersion, endVersion) {
    override fun migrate(connection: Connection) {
        when (step) {
            /** Board rank columns and disputed reason (all nullable). */
            0 -> {
                connection.execute("ALTER TABLE board ADD COLUMN prismRank INTEGER DEFAULT NULL")
                connection.execute("ALTER TABLE board ADD COLUMN anomalyRank INTEGER DEFAULT NULL")
                connection.execute("ALTER TABLE board ADD COLUMN disputedReason TEXT DEFAULT NULL")
            }
            else -> {
                // SQLite can only add a NOT NULL column to a table that may hold rows if the
                // column has a default, so the DEFAULT 0 is needed.
                connection.execute("ALTER TABLE watch ADD COLUMN onServer INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}

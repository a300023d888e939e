package app.store

import androidx.sqlite.SQLiteConnection

/**
 * The watch table's writes, picked by [kind]: 3 runs the DELETE in [first] with the ids in
 * [second] bound in order; 4 upserts the watch in [second] through the WatchDao in [first].
 */
class WatchWriteBlock(private val kind: Int, private val first: Any?, private val second: Any?) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val ids = second as List<String>
                val statement = connection.prepare(first as String)
                try {
                    ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> (first as WatchDao).watchAdapter.upsert(connection, second as WatchEntity)
        }
    }
}

package app.store

import androidx.sqlite.SQLiteConnection

/**
 * The board table's writes, picked by [kind]: 0 upserts the rows in [second] through the AlertDao
 * in [first]; 1 runs the statement in [first] with the strings in [second] bound in order.
 */
class BoardWriteBlock(private val kind: Int, private val first: Any?, private val second: Any?) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (first as AlertDao).upsertAdapter.upsert(connection, second as List<BoardAssetEntity>)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val args = second as List<String>
                val statement = connection.prepare(first as String)
                try {
                    args.forEachIndexed { index, arg -> statement.bindText(index + 1, arg) }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}

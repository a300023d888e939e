package app.store

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/** Reads every watch row. */
class WatchRowsQuery : (SQLiteConnection) -> List<WatchEntity> {
    override fun invoke(connection: SQLiteConnection): List<WatchEntity> {
        val statement = connection.prepare("SELECT * FROM watch")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val chainIndex = getColumnIndexOrThrow(statement, "chain")
            val kindIndex = getColumnIndexOrThrow(statement, "kind")
            val targetIndex = getColumnIndexOrThrow(statement, "target")
            val labelIndex = getColumnIndexOrThrow(statement, "label")
            val armedIndex = getColumnIndexOrThrow(statement, "armed")
            val lastCheckedAtIndex = getColumnIndexOrThrow(statement, "lastCheckedAt")
            val onServerIndex = getColumnIndexOrThrow(statement, "onServer")
            val list = ArrayList<WatchEntity>()
            while (statement.step()) {
                list.add(
                    WatchEntity(
                        id = statement.getText(idIndex),
                        chain = statement.getText(chainIndex),
                        kind = statement.getText(kindIndex),
                        target = statement.getText(targetIndex),
                        label = statement.getText(labelIndex),
                        armed = statement.getLong(armedIndex).toInt() != 0,
                        lastCheckedAt = if (statement.isNull(lastCheckedAtIndex)) null else statement.getLong(lastCheckedAtIndex),
                        onServer = statement.getLong(onServerIndex).toInt() != 0,
                    )
                )
            }
            return list
        } finally {
            statement.close()
        }
    }
}

/*
 * Runs a single UPDATE on the watch table, matching by id and storing the boolean flag as an
 * integer.
 */
package app.store

import androidx.sqlite.SQLiteConnection as Connection

/** Sets the armed flag of the watch with the given id. */
class WatchArmAction(
    private val id: String,
    private val armed: Boolean
) : (Connection) -> Unit {
    override fun invoke(connection: Connection) {
        // The flag is stored as 1 for true and 0 for false.
        val armedValue = if (armed) 1 else 0
        val statement = connection.prepare("UPDATE watch SET armed = ? WHERE id = ?")
        val armedLong = armedValue.toLong()
        try {
            statement.bindLong(1, armedLong)
            statement.bindText(2, id)
            // If no row has this id, the update changes nothing.
            statement.step()
        } finally {
            statement.close()
        }
    }
}

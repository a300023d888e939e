package app.store

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

/** The `events` table: alerts raised for watched targets. */
interface LocalStore {
    val database: RoomDatabase
    val eventAdapter: EntityInsertAdapter<EventEntity>

    /** Up to [limit] events, newest first, again on every change of the table. */
    fun observeRecent(limit: Int): Flow<List<EventEntity>>

    /** The events of the watch [watchId], newest first, again on every change of the table. */
    fun byAlert(watchId: String): Flow<List<EventEntity>>

    /** Adds one event, inside a transaction. */
    suspend fun save(event: EventEntity) {
        performSuspending(database, false, true) { eventAdapter.insert(it, event) }
    }

    /** Drops the events raised before [cutoff]. */
    suspend fun deleteOlderThan(cutoff: Long) {
        performSuspending(database, false, true, EventMaintenance(cutoff)::invoke)
    }

    /** How many events are unread, again on every change of the table. */
    fun observeCount(): Flow<Int> = createFlow(database, false, arrayOf("events")) { connection ->
        val statement = connection.prepare("SELECT COUNT(*) FROM events WHERE read = 0")
        try {
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}

package app.store

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** The `events` table: alerts raised for watched targets. */
interface LocalStore {
    val database: RoomDatabase
    val eventAdapter: EntityInsertAdapter<EventEntity>

    /** Up to [limit] events, newest first, again on every change of the table. */
    fun observeRecent(limit: Int): Flow<List<EventEntity>>

    /** The events of the watch [watchId], newest first, again on every change of the table. */
    fun byAlert(watchId: String): Flow<List<EventEntity>>
}

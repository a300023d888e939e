package app.store

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** The `snapshots` table: stored payloads by id, such as the market read ("prism") and its ETag. */
interface ApiKeyDao {
    val database: RoomDatabase
    val snapshotAdapter: EntityUpsertAdapter<SnapshotEntity>

    /** The row with [id], or null. */
    suspend fun load(id: String): SnapshotEntity?

    /** The "prism" row, again on every change of the table. */
    fun observePrism(): Flow<SnapshotEntity?>

    suspend fun upsert(snapshot: SnapshotEntity)
}

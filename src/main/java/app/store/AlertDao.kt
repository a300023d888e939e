package app.store

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/** The `board` table: the ranked assets of the last market read. */
interface AlertDao {
    val database: RoomDatabase
    val upsertAdapter: EntityUpsertAdapter<BoardAssetEntity>

    /** Up to [limit] rows, best rank first, again on every change of the table. */
    fun observeBoard(limit: Int): Flow<List<BoardAssetEntity>>

    /** The stored price series of [slug] as JSON, or null. */
    suspend fun historyJson(slug: String): String?

    /** The row with [slug], or null. */
    suspend fun findByAddress(slug: String): BoardAssetEntity?

    /** Writes [rows] and removes every other board row. */
    suspend fun replaceBoard(rows: List<BoardAssetEntity>)
}

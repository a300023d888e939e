/*
 * Gives access to the watch table through three paths: a source for watch lists, an upsert of one
 * watch, and a delete by id. Both writes go through performSuspending, each with its own
 * WatchWriteBlock. The delete builds its SQL at call time, so the IN list always has as many bind
 * slots as there are ids.
 */
package app.store

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import adapters.ChangeTracker
import common.createFlow
import flows.RequestSource

import sqlstore.SqlDatabase
import sqlstore.appendPlaceholders
import sqlstore.performSuspending

class WatchDao(val database: RoomDatabase) {

    @Suppress("UNCHECKED_CAST")
    val watchAdapter = EntityUpsertAdapter(StoreInsertAdapter(5), EntityUpdateAdapter(4)) as EntityUpsertAdapter<WatchEntity>

    fun observeWatches(): RequestSource<List<WatchEntity>> {
        // Only the watch table is named here, so the returned source is tied to that table alone.
        val tables = arrayOf("watch")
        val block = WatchRowsQuery()
        return createFlow(database, tables, block)
    }

    suspend fun upsert(watch: WatchEntity) {
        performSuspending(WatchWriteBlock(4, this, watch), database, false, true)
    }

    suspend fun deleteByIds(ids: List<String>) {
        val builder = StringBuilder()
        builder.append("DELETE FROM watch WHERE id IN (")
        // This appends ids.size placeholders, one bind slot for each id.
        appendPlaceholders(ids.size, builder)
        val sql = builder.append(")").toString()
        performSuspending(WatchWriteBlock(3, sql, ids), database, false, true)
    }
}

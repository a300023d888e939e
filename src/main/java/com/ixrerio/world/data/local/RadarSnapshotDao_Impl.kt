package com.ixrerio.world.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import app.store.EventEntity
import app.store.LocalStore
import app.store.RecentEventsQuery
import app.store.StoreAction
import app.store.StoreInsertAdapter
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST"])
public class RadarSnapshotDao_Impl(
  private val __db: RoomDatabase,
) : LocalStore {
  override val database: RoomDatabase
    get() = __db

  val dao: RoomDatabase
    get() = __db

  override val eventAdapter: EntityInsertAdapter<EventEntity> = StoreInsertAdapter(3) as EntityInsertAdapter<EventEntity>

  override fun observeRecent(limit: Int): Flow<List<EventEntity>> =
      createFlow(__db, false, arrayOf("events"), RecentEventsQuery(limit)::invoke)

  override fun byAlert(watchId: String): Flow<List<EventEntity>> = createFlow(__db, false, arrayOf("events")) { _connection ->
    StoreAction(watchId, 6).invoke(_connection) as List<EventEntity>
  }
}

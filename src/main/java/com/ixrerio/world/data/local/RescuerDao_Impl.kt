package com.ixrerio.world.data.local

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.store.ActionDispatcher
import app.store.ApiKeyDao
import app.store.EntityUpdateAdapter
import app.store.SnapshotEntity
import app.store.SnapshotLookup
import app.store.StoreInsertAdapter
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST"])
public class RescuerDao_Impl(
  private val __db: RoomDatabase,
) : ApiKeyDao {
  override val database: RoomDatabase
    get() = __db

  override val snapshotAdapter: EntityUpsertAdapter<SnapshotEntity> =
      EntityUpsertAdapter(StoreInsertAdapter(4), EntityUpdateAdapter(3)) as EntityUpsertAdapter<SnapshotEntity>

  override suspend fun load(id: String): SnapshotEntity? = performSuspending(__db, true, false, SnapshotLookup(id))

  override fun observePrism(): Flow<SnapshotEntity?> = createFlow(__db, false, arrayOf("snapshots"), SnapshotLookup("prism"))

  override suspend fun upsert(snapshot: SnapshotEntity) {
    performSuspending(__db, false, true, ActionDispatcher(2, this, snapshot))
  }
}

package com.ixrerio.world.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import app.store.CaseEntity
import app.store.CaseNoteEntity
import app.store.EntityUpdateAdapter
import app.store.EventLog
import app.store.StoreInsertAdapter

@Suppress(names = ["UNCHECKED_CAST"])
public class SentinelEventDao_Impl(
  private val __db: RoomDatabase,
) : EventLog {
  override val database: RoomDatabase
    get() = __db

  override val caseAdapter: EntityUpsertAdapter<CaseEntity> =
      EntityUpsertAdapter(StoreInsertAdapter(2), EntityUpdateAdapter(1)) as EntityUpsertAdapter<CaseEntity>

  override val noteAdapter: EntityInsertAdapter<CaseNoteEntity> = StoreInsertAdapter(1) as EntityInsertAdapter<CaseNoteEntity>
}

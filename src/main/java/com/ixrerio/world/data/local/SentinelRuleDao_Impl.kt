package com.ixrerio.world.data.local

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.store.AlertDao
import app.store.BoardAssetEntity
import app.store.BoardRowsQuery
import app.store.EntityUpdateAdapter
import app.store.StoreAction
import app.store.StoreInsertAdapter
import app.store.UpdateAllContinuation
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST"])
public class SentinelRuleDao_Impl(
  private val __db: RoomDatabase,
) : AlertDao {
  override val database: RoomDatabase
    get() = __db

  override val upsertAdapter: EntityUpsertAdapter<BoardAssetEntity> =
      EntityUpsertAdapter(StoreInsertAdapter(0), EntityUpdateAdapter(0)) as EntityUpsertAdapter<BoardAssetEntity>

  override fun observeBoard(limit: Int): Flow<List<BoardAssetEntity>> = createFlow(__db, false, arrayOf("board"), BoardRowsQuery(limit))

  override suspend fun historyJson(slug: String): String? = performSuspending(__db, true, false, StoreAction(slug, 0)) as String?

  override suspend fun findByAddress(slug: String): BoardAssetEntity? =
      performSuspending(__db, true, false, StoreAction(slug, 1)) as BoardAssetEntity?

  override suspend fun replaceBoard(rows: List<BoardAssetEntity>) {
    performInTransactionSuspending(__db, UpdateAllContinuation(this, rows))
  }
}

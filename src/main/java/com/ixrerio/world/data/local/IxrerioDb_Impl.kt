/*
 * Room database implementation that builds each DAO on first use, hands schema opening to
 * SchemaOpenDelegate, and registers six tables for clearing and change tracking. The five DAO
 * accessors read lazy fields, so a DAO is built only when its accessor is first called. It
 * declares no type converters, no auto-migration specs and no auto-migrations, so the builder has
 * nothing extra to supply or check.
 */
package com.ixrerio.world.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import app.store.AlertDao
import app.store.ApiKeyDao
import app.store.EventLog
import app.store.LocalStore
import app.store.SchemaOpenDelegate
import app.store.WatchDao

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION"])
public class IxrerioDb_Impl : IxrerioDb() {
  /**
   * The default lazy mode is synchronized, so concurrent first calls share one instance, which is
   * then reused for the life of this database object.
   */
  private val _caseDao: Lazy<ApiKeyDao> = lazy { RescuerDao_Impl(this) }

  private val _watchDao: Lazy<AlertDao> = lazy { SentinelRuleDao_Impl(this) }

  private val _eventDao: Lazy<EventLog> = lazy { SentinelEventDao_Impl(this) }

  private val _noteDao: Lazy<WatchDao> = lazy { WatchDao(this) }

  private val _snapshotDao: Lazy<LocalStore> = lazy { RadarSnapshotDao_Impl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    return SchemaOpenDelegate(this)
  }

  /** Lets the open delegate, which lives outside this class, start the invalidation tracker. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }

  public override fun clearAllTables() {
    // Passing false means no foreign key checks are switched off while the rows are deleted; this
    // table list matches the one given to the tracker below.
    super.performClear(false, "snapshots", "board", "cases", "case_notes", "watch", "events")
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because there are no shadow tables or views, so observers hear only
    // about writes to the six tables listed.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "snapshots", "board",
        "cases", "case_notes", "watch", "events")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO type maps to an empty list, so no type converter instance must be supplied when the
    // database is built.
    _typeConvertersMap.put(ApiKeyDao::class, emptyList())
    _typeConvertersMap.put(AlertDao::class, emptyList())
    _typeConvertersMap.put(EventLog::class, emptyList())
    _typeConvertersMap.put(WatchDao::class, emptyList())
    _typeConvertersMap.put(LocalStore::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, so Room needs no spec instances from the builder.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(
      autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every accessor returns the same lazy instance on each call, typed by the interface rather than
   * the implementation class.
   */
  public override fun apiKeyDao(): ApiKeyDao = _caseDao.value

  public override fun alertDao(): AlertDao = _watchDao.value

  public override fun roomDao(): EventLog = _eventDao.value

  public override fun portfolioDao(): WatchDao = _noteDao.value

  public override fun sessionDao(): LocalStore = _snapshotDao.value
}

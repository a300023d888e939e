@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.boot

/*
 * Compatibility layer (DispatchingAction's library kinds): the members its kinds call under their renamed names,
 * pointing at the real ones of navigation 2.9.8, lifecycle 2.10.0, room 2.8.5, sqlite-framework 2.7.1,
 * work-runtime 2.12.0 and material3 1.4.0; members private there are read through reflection.
 */

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpecDao
import app.nav.SavedStateViewModel

/** `ActivitySideEffect(0, activity)`: ScreenContent's side effect after each themed frame, DispatchingAction kind 0. */
typealias ActivitySideEffect = DispatchingAction

private fun Any.member(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** Kind 1: the title bar's collapse (`RepositoryHolder.repository` is its scroll behavior, `value` its state). */
val TopAppBarScrollBehavior.value: TopAppBarState get() = state
fun TopAppBarState.currentValue(): Float = collapsedFraction

/** Kind 2: `entry.impl` (private), its `savedStateRegistryAttached`, `lifecycle`, `defaultFactory$delegate` and `entry`. */
val NavBackStackEntry.impl: NavBackStackEntryImpl
    get() = member(NavBackStackEntry::class.java, "impl") as NavBackStackEntryImpl
val NavBackStackEntryImpl.savedStateAttached: Boolean get() = savedStateRegistryAttached
val NavBackStackEntryImpl.lifecycle: Lifecycle get() = member(NavBackStackEntryImpl::class.java, "lifecycle") as Lifecycle
@Suppress("UNCHECKED_CAST")
val NavBackStackEntryImpl.defaultFactory: Lazy<SavedStateViewModelFactory>
    get() = member(NavBackStackEntryImpl::class.java, "defaultFactory\$delegate") as Lazy<SavedStateViewModelFactory>
val NavBackStackEntryImpl.owner: NavBackStackEntry get() = entry

/** `viewModel.handle()`: the view model's `handle`. */
fun SavedStateViewModel.handle(): SavedStateHandle = handle

/** Kind 8: the shared statement's private `createNewStatement()`. */
fun SharedSQLiteStatement.createStatement(): SupportSQLiteStatement =
    SharedSQLiteStatement::class.java.getDeclaredMethod("createNewStatement").also { it.isAccessible = true }
        .invoke(this) as SupportSQLiteStatement

/** Kind 11: the framework open helper's private fields (`FrameworkSQLiteOpenHelper`, internal there). */
private fun SupportSQLiteOpenHelper.field(name: String): Any? =
    member(Class.forName("androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper"), name)
val SupportSQLiteOpenHelper.context: Context get() = field("context") as Context
val SupportSQLiteOpenHelper.name: String? get() = field("name") as String?
val SupportSQLiteOpenHelper.callback: SupportSQLiteOpenHelper.Callback
    get() = field("callback") as SupportSQLiteOpenHelper.Callback
val SupportSQLiteOpenHelper.useNoBackupDirectory: Boolean get() = field("useNoBackupDirectory") as Boolean
val SupportSQLiteOpenHelper.allowDataLossOnRecovery: Boolean get() = field("allowDataLossOnRecovery") as Boolean
val SupportSQLiteOpenHelper.writeAheadLoggingEnabled: Boolean get() = field("writeAheadLoggingEnabled") as Boolean

/** The reset kind: WorkManagerImpl's `applicationContext` and `workDatabase`; `database.B()`: `workSpecDao()`. */
val WorkManagerImpl.context: Context get() = applicationContext
val WorkManagerImpl.database: WorkDatabase get() = workDatabase
fun WorkDatabase.B(): WorkSpecDao = workSpecDao()

/** The work spec store's private database (`__db`). */
val WorkSpecDao.database: RoomDatabase get() = member(javaClass, "__db") as RoomDatabase

/** WorkSpecDao's `resetScheduledState` as a shared statement on its database (its query, as work-runtime 2.12.0 has it). */
val WorkSpecDao.resetScheduledStatement: SharedSQLiteStatement
    get() = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)"
    }

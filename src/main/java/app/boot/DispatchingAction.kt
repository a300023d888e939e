/*
 * Packs many unrelated zero-argument actions into one function object. invoke switches on kind,
 * casts target to the type that branch needs and either performs a side effect (returning Unit) or
 * returns a built or read value. A kind paired with a target of another type fails with
 * ClassCastException at invoke time, not at construction. The final else branch handles kind 13
 * and any value outside 0 to 12, including negatives.
 */
package app.boot

import android.Manifest
import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import androidx.lifecycle.a0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.q_2
import app.db.SharedStatement
import app.jobs.NotificationManagerHolder
import app.jobs.SystemJobs
import app.launch.ExecutorHolder
import app.lifecycle.ViewModelProviders
import app.motion.FloatAnimation
import app.nav.SavedStateViewModel
import app.navigation.BackStackEntry
import app.navigation.DeepLink
import app.savedstate.RecreateObserver
import app.savedstate.SavedStateOwner
import app.storage.GoogleFontLoader
import app.storage.OpenHelper
import app.ui.RepositoryHolder
import app.uikit.SchedulerDispatch
import app.uikit.WorkController
import app.uikit.WorkTask
import app.view.RefHolder
import app.work.foreground.ForegroundTasks
import com.ixrerio.world.MainActivity
import java.io.File
import java.util.concurrent.Callable

/**
 * Zero-argument actions; [kind] selects what is done with [target].
 */
class DispatchingAction(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                (target as MainActivity).authResumeCheckPending = true
                Unit
            }
            1 -> {
                // A null holder yields 0.0f instead of failing; otherwise the repository's value
                // must be a FloatAnimation, whose current value is returned.
                val holder = target as RepositoryHolder?
                if (holder != null) (holder.repository.value as FloatAnimation).currentValue() else 0.0f
            }
            2 -> {
                val impl = (target as BackStackEntry).impl
                // Both guards run before any view model lookup, so an entry that is not yet
                // attached, or is already destroyed, never reaches the provider.
                if (!impl.savedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (impl.lifecycle.currentState == q_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The handle comes from a SavedStateViewModel fetched through a provider built on
                // the entry's owner and its lazily created default factory, so repeated calls
                // share that owner's instance.
                val factory = impl.defaultFactory.value
                ViewModelProviders.create(impl.owner, factory, 4).get(SavedStateViewModel::class).handle()
            }
            3 -> {
                (target as ExecutorHolder).launch(Manifest.permission.POST_NOTIFICATIONS)
                Unit
            }
            4 ->
                DeepLink(target as String)
            5 ->
                a0_2.e(target as m0_2)
            6 -> {
                (target as Runnable).run()
                Unit
            }
            7 ->
                (target as Callable<*>).call()
            8 ->
                (target as SharedStatement).createStatement()
            // Kind 9 hands back target unchanged, which lets a plain value be wrapped as a
            // zero-argument action.
            9 ->
                target
            10 -> {
                val owner = target as SavedStateOwner
                // The observer is built from the same owner it is added to, so it is tied to that
                // owner's lifecycle.
                owner.lifecycle.addObserver(RecreateObserver(owner))
                Unit
            }
            11 -> {
                val loader = target as GoogleFontLoader
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name exists and the flag is set;
                // with a null name, or the flag off, the name goes to OpenHelper unchanged.
                if (loader.name != null && loader.useNoBackupDirectory) {
                    val context = loader.context
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, loader.name).absolutePath
                    helper = OpenHelper(loader.context, absolutePath, RefHolder(4), loader.callback, loader.allowDataLossOnRecovery)
                } else {
                    helper = OpenHelper(loader.context, loader.name, RefHolder(4), loader.callback, loader.allowDataLossOnRecovery)
                }
                // Write-ahead logging is set on the new helper before it is returned, so callers
                // get it already configured.
                helper.setWriteAheadLoggingEnabled(loader.writeAheadLoggingEnabled)
                helper
            }
            12 -> {
                val task = target as WorkTask
                ForegroundTasks.start(task)
                Unit
            }
            else -> {
                // Resets scheduling: cancels existing jobs, clears the stored schedule in the
                // database, then asks the schedulers to schedule again.
                val reset = target as WorkController
                val sdkInt = Build.VERSION.SDK_INT
                val logTag = SystemJobs.logTag
                val context = reset.context
                // On API 34 and above an extra cancelAll runs before the per-job cancellation
                // below.
                if (sdkInt >= 34) {
                    NotificationManagerHolder.scheduler(context).cancelAll()
                }
                // The service lookup is cast to a nullable type, so a missing scheduler is passed
                // on as null rather than failing here.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = SystemJobs.pendingJobs(context, jobScheduler)
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        SystemJobs.cancelJob(jobScheduler, info.id)
                    }
                }
                val database = reset.database
                val specStore = database.B()
                val roomDatabase = specStore.database
                // The check runs before the statement is acquired, so this branch is meant to run
                // off the main thread.
                roomDatabase.assertNotMainThread()
                val sharedStatement = specStore.resetScheduledStatement
                val statement = sharedStatement.acquire()
                // The statement is released in the outer finally even if the transaction throws;
                // endTransaction without setTransactionSuccessful rolls the update back.
                try {
                    roomDatabase.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        roomDatabase.setTransactionSuccessful()
                    } finally {
                        roomDatabase.endTransaction()
                    }
                } finally {
                    sharedStatement.release(statement)
                }
                // Rescheduling runs only after the update has committed, using the same database
                // the reset just changed.
                SchedulerDispatch.schedule(reset.configuration, database, reset.schedulers)
                Unit
            }
        }
}

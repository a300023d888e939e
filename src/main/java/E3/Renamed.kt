@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package E3

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package E3 (WorkManager's
 * foreground updater and wake locks, copied by app.work.foreground.ForegroundAction kind 0); each points at the
 * real class or member of work-runtime 2.12.0. Package-private fields are read by reflection.
 */

import android.content.Context
import android.os.PowerManager
import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao
import androidx.work.impl.utils.newWakeLock
import androidx.work.impl.utils.WorkForegroundUpdater

/** `E3.x_2`: `WorkForegroundUpdater`. */
typealias x_2 = WorkForegroundUpdater

/** `E3.s_2.a(context, tag)`: `WakeLocks.newWakeLock(context, tag)`. */
object s_2 {
    @JvmStatic fun a(context: Context, tag: String): PowerManager.WakeLock = newWakeLock(context, tag)
}

private fun WorkForegroundUpdater.field(name: String): Any? =
    WorkForegroundUpdater::class.java.getDeclaredField(name).also { it.isAccessible = true }.get(this)

/** `updater.b`: its `mForegroundProcessor` (WorkManager's `Processor`). */
val WorkForegroundUpdater.b: Processor get() = field("mForegroundProcessor") as Processor

/** `updater.c`: its `mWorkSpecDao`. */
val WorkForegroundUpdater.c: WorkSpecDao get() = field("mWorkSpecDao") as WorkSpecDao

/** `dao.j(id)`: `getWorkSpec(id)`. */
fun WorkSpecDao.j(id: String): WorkSpec? = getWorkSpec(id)

/** `spec.b`: its `state`. */
val WorkSpec.b: WorkInfo.State get() = state

/** `state.a()`: `isFinished()`. */
fun WorkInfo.State.a(): Boolean = isFinished

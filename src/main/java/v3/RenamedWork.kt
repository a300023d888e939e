package v3

/*
 * Compatibility layer: WorkManager's `Processor` under its renamed (R8-style) name `v3.d_2`, and the private
 * fields the first commit reads (`a` foreground wake lock, `b` app context, `f` foreground work map, `g` enqueued
 * work map, `k` lock), read by reflection from work-runtime 2.12.0.
 */

import android.content.Context
import android.os.PowerManager
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper

/** `v3.d_2.l`: `Processor.TAG` (private there: the same tag). */
object d_2 {
    @JvmField val l: String = Logger.tagWithPrefix("Processor")
}

private fun processorField(name: String) = Processor::class.java.getDeclaredField(name).also { it.isAccessible = true }

@Suppress("UNCHECKED_CAST")
private fun <T> Processor.field(name: String): T = processorField(name).get(this) as T

var Processor.a: PowerManager.WakeLock?
    get() = field("mForegroundLock")
    set(value) = processorField("mForegroundLock").set(this, value)
val Processor.b: Context get() = field("mAppContext")
val Processor.f: MutableMap<String, WorkerWrapper> get() = field("mForegroundWorkMap")
val Processor.g: MutableMap<String, WorkerWrapper> get() = field("mEnqueuedWorkMap")
val Processor.k: Any get() = field("mLock")

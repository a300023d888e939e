package u3

/*
 * Compatibility layer: WorkManager's `Logger` (`u3.x_2`) and `ForegroundInfo` (`u3.n_2`) under their renamed
 * (R8-style) names; each member points at the real one of work-runtime 2.12.0.
 */

import androidx.work.ForegroundInfo
import androidx.work.Logger
import android.app.Notification

/** `u3.x_2.d()`: `Logger.get()`; `u3.x_2.f(tag)`: `Logger.tagWithPrefix(tag)`. */
object x_2 {
    @JvmStatic fun d(): Logger = Logger.get()

    @JvmStatic fun f(tag: String): String = Logger.tagWithPrefix(tag)
}

/** `logger.e(tag, message)`: `info(tag, message)`. */
fun Logger.e(tag: String, message: String) = info(tag, message)

/** `u3.n_2`: `ForegroundInfo`; `a`, `b`, `c`: its notification id, service type, notification. */
typealias n_2 = ForegroundInfo

val ForegroundInfo.a: Int get() = notificationId
val ForegroundInfo.b: Int get() = foregroundServiceType
val ForegroundInfo.c: Notification get() = notification

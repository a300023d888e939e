package app.executor

/*
 * Compatibility layer: the names the first commit uses under renamed (R8-style) names in package app.executor,
 * each pointing at the real class or member.
 */

import android.os.Handler
import android.os.Looper

object HandlerApi28 {
    /** `Handler.createAsync(looper)`. */
    @JvmStatic fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}

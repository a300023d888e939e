package C3

/*
 * Compatibility layer: `C3.a_2` is WorkManager's `SystemForegroundDispatcher` under its renamed (R8-style) name
 * (app.work.foreground.ForegroundAction kind 0); each member points at the real one of work-runtime 2.12.0.
 */

import android.content.Context
import android.content.Intent
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.WorkGenerationalId

object a_2 {
    /** `SystemForegroundDispatcher.TAG` (package-private there: the same tag). */
    @JvmField val T: String = Logger.tagWithPrefix("SystemFgDispatcher")

    /** `SystemForegroundDispatcher.createStartForegroundIntent(context, id, info)`. */
    @JvmStatic fun a(context: Context, id: WorkGenerationalId, info: ForegroundInfo): Intent =
        SystemForegroundDispatcher.createStartForegroundIntent(context, id, info)
}

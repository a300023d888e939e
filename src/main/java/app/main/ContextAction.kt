/*
 * Runs one of three device actions chosen by kind: 0 sends the nearest enclosing Activity's task
 * to the back, 2 opens the new-password screen, and every other kind, including 1, calls
 * WidgetPin.request.
 */
package app.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.ixrerio.world.widget.WidgetPin

class ContextAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // Unwraps ContextWrapper layers until an Activity turns up; if none does, host is
                // null and nothing happens.
                val host = generateSequence<Context>(context) { current ->
                    if (current is ContextWrapper) current.baseContext else null
                }.filterIsInstance<Activity>().firstOrNull()
                host?.moveTaskToBack(true)
            }
            2 -> {
                try {
                    context.startActivity(Intent("android.app.action.SET_NEW_PASSWORD"))
                } catch (e: ActivityNotFoundException) {
                    // If the security settings screen is missing too, that second failure is
                    // swallowed.
                    runCatching {
                        context.startActivity(Intent("android.settings.SECURITY_SETTINGS"))
                    }
                }
            }
            else -> WidgetPin.request(context)
        }
    }
}

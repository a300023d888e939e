package app.main

import android.app.Activity
import android.content.Context

/**
 * Back on the lock screen: the locked app is sent to the background, so nothing behind the lock
 * screen is reached by going back.
 */
class ContextLauncher(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        (context as? Activity)?.moveTaskToBack(true)
    }
}

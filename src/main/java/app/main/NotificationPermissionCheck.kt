package app.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.ActivityCompat

/**
 * Whether Android's notification dialog may still be shown: false once the person turned it down
 * for good (or with no activity to ask from), so the prompt opens the settings instead.
 */
class NotificationPermissionCheck(private val context: Context, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) current = current.baseContext
        val activity = current as? Activity ?: return false
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)
    }
}

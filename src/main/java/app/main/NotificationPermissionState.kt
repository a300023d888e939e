package app.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import app.permissions.PermissionRequester
import app.preferences.NotificationAsk
import app.prompts.PromptRules

/** State holder for the notification prompt flow. */
class NotificationPermissionState(
    private val context: Context,
    private val requestCode: Int,
) {
    lateinit var launcher: PermissionRequester

    /** Durable ask state. */
    var askState: NotificationAsk by mutableStateOf(NotificationAsk.Never)

    var onResult: (Boolean) -> Unit = {}

    var onDismiss: () -> Unit = {}

    /**
     * Read once when this object is built. refreshStatus reads it again.
     */
    var notificationsEnabled by mutableStateOf(
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    )
        private set

    /** Set when the prompt should be shown. */
    var pendingResult: PromptRequest? by mutableStateOf(null)
        private set

    /**
     * Re-reads [notificationsEnabled] and arms [pendingResult] with [request] when the prompt
     * rules say the user should be asked.
     */
    fun refreshStatus(request: PromptRequest) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // This only arms the prompt. When the rules say no, any earlier request stays set.
        if (PromptRules.shouldPrompt(requestCode, notificationsEnabled, askState)) {
            pendingResult = request
        }
    }

    /** Open the OS notification settings screen for this app. */
    fun openNotificationSettings() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Walks the ContextWrapper chain looking for an Activity. Without one, the intent needs
        // FLAG_ACTIVITY_NEW_TASK to start from a non-Activity context.
        var current: Context = context
        val activity: Activity?
        while (true) {
            if (current is Activity) {
                activity = current
                break
            }
            if (current !is ContextWrapper) {
                activity = null
                break
            }
            current = current.baseContext
        }
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

package app.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import app.boot.FunctionReferenceAdapter
import app.preferences.NotificationAsk
import app.prompts.PromptRules

/** State holder for the notification prompt flow. */
class NotificationPermissionState(
    private val context: Context,
    val requestCode: Int,
) {
    @JvmField
    var launcher: (() -> Any?)? = null

    /** Durable ask state. */
    var askState: NotificationAsk by mutableStateOf(NotificationAsk.Never)

    @JvmField
    var onResult: (NotificationAsk) -> Unit = {}

    @JvmField
    var onDismiss: () -> Boolean = { false }

    /**
     * Read once when this object is built. refreshStatus reads it again.
     */
    var notificationsEnabled by mutableStateOf(
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    )
        private set

    /** Set when the prompt should be shown. */
    val pendingResult = mutableStateOf<Navigable?>(null)

    /**
     * Re-reads [notificationsEnabled] and arms [pendingResult] with [request] when the prompt
     * rules say the user should be asked.
     */
    fun refreshStatus(request: Navigable) {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // This only arms the prompt. When the rules say no, any earlier request stays set.
        if (PromptRules.shouldPrompt(requestCode, notificationsEnabled, askState)) {
            pendingResult.value = request
        }
    }

    /** The ask state as the prompt actions read it ([askState]). */
    val promptPolicy: State<NotificationAsk> = derivedStateOf { askState }

    /** Whether notifications are on, as a state the screens observe. */
    val granted: State<Boolean> = derivedStateOf { notificationsEnabled }

    /** The armed request, as the gate panel reads it ([pendingResult]). */
    val prompt: State<Navigable?> get() = pendingResult

    fun setPromptPolicy(policy: NotificationAsk) {
        askState = policy
    }

    /** Arms the prompt for [request] when the rules say the user should be asked. */
    fun request(request: Navigable) = refreshStatus(request)

    /** Arms the prompt with the general notice. */
    fun request() = refreshStatus(ChannelInfo(""))

    /** Re-reads [notificationsEnabled], as after the system's permission dialog. */
    fun refresh() {
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** The gate panel was dismissed: the same as declining. */
    fun dismiss() = FunctionReferenceAdapter(this, 9).invoke()

    /** The banner's "Turn on": asks Android, or opens the settings where it can't. */
    fun requestNotifications() = FunctionReferenceAdapter(this, 10).invoke()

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

package app.prompts

import app.preferences.NotificationAsk

/** When the notification prompt is shown. */
object PromptRules {
    /**
     * Ask only while notifications are off and the person has not been asked yet: once they
     * declined, or Android's own dialog was shown, the prompt stays away. [sdkInt] decides only
     * how the prompt then asks (Android's dialog from 33 on, else the settings screen).
     */
    fun shouldPrompt(sdkInt: Int, notificationsEnabled: Boolean, ask: NotificationAsk): Boolean =
        !notificationsEnabled && ask == NotificationAsk.Never
}

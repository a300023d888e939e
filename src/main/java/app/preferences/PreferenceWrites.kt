package app.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** Writes the answer to the notification prompt (`notification_ask`). */
class NotificationAskWrite(private val ask: NotificationAsk) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPreferences.notificationAskKey] = ask.name
    }
}

/** Writes the notification channels that are on (`push_channels`), comma-separated in order. */
class SelectionWrite(private val selection: Set<String>) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPreferences.pushChannelsKey] = selection.joinToString(",")
    }
}

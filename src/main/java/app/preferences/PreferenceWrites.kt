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

/** Writes the true-black switch (`true_black`), as ToggleCoroutine stores it. */
class ToggleWrite(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPreferences.trueBlackKey] = enabled
    }
}

/** Writes the haptics switch (`haptics`), as SetEnabledCoroutine stores it. */
class PushEnabledWrite(private val enabled: Boolean) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[AppPreferences.hapticsKey] = enabled
    }
}

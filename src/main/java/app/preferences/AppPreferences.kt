package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class AppPreferences(val context: Context) {

    /**
     * Kind 0 forwards DataStore data through a SelfTestModel bound to this instance.
     */
    val settings = FlowWrapper(PreferenceUtils.loadDataStore(context).data, this, 0)

    companion object {

        // Channel names kept as a set, so membership checks ignore order and duplicates.
        val SENTINEL_CHANNELS = setOf("sentinel_critical", "sentinel_watch", "sentinel_market")

        // Key names are the persisted identifiers; renaming one leaves the stored value
        // unreachable.
        val appearanceKey = stringPreferencesKey("appearance")
        val trueBlackKey = booleanPreferencesKey("true_black")
        val hapticsKey = booleanPreferencesKey("haptics")
        val digestHourKey = Preferences.Key<Int>("digest_hour")

        val pushChannelsKey = stringPreferencesKey("push_channels")
        val dismissedClipboardKey = stringPreferencesKey("dismissed_clipboard")
        val dismissedClipAtKey = longPreferencesKey("dismissed_clip_at")
        val notificationAskKey = stringPreferencesKey("notification_ask")
        val channelMutesKey = stringPreferencesKey("channel_mutes")
        val digestPostedDayKey = longPreferencesKey("digest_posted_day")
        val welcomeSeenKey = booleanPreferencesKey("welcome_seen")

    }
}

/*
 * Keeps the app's preference keys in one DataStore and exposes its data as a flow of
 * IxrerioPreferences, using FlowWrapper kind 0, which passes each snapshot through a
 * PreferencesCollector bound to this object. Channel mutes are stored as a single comma-joined
 * string of name=deadline pairs that is parsed by PreferenceUtils.parseChannelMap and rewritten
 * whole on every mute.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow

class AppPreferences(val context: Context) {

    @Suppress("UNCHECKED_CAST")
    val settings = FlowWrapper(PreferenceUtils.loadDataStore(context).data, this, 0) as Flow<IxrerioPreferences>

    /**
     * Mutes [channel] until [until] (epoch millis). Mutes that ended by [now] are dropped from the
     * stored list as it is rewritten.
     */
    suspend fun muteChannel(channel: String, until: Long, now: Long) {
        PreferenceUtils.loadDataStore(context).edit { prefs ->
            val mutes = PreferenceUtils.parseChannelMap(prefs[channelMutesKey])
                .filterValues { it > now } + (channel to until)
            prefs[channelMutesKey] = mutes.entries.joinToString(",") { "${it.key}=${it.value}" }
        }
    }

    companion object {

        val SENTINEL_CHANNELS = setOf("sentinel_critical", "sentinel_watch", "sentinel_market")

        val appearanceKey = stringPreferencesKey("appearance")
        val trueBlackKey = booleanPreferencesKey("true_black")
        val hapticsKey = booleanPreferencesKey("haptics")
        val digestHourKey = intPreferencesKey("digest_hour")

        val pushChannelsKey = stringPreferencesKey("push_channels")
        val dismissedClipboardKey = stringPreferencesKey("dismissed_clipboard")
        val dismissedClipAtKey = longPreferencesKey("dismissed_clip_at")
        val notificationAskKey = stringPreferencesKey("notification_ask")
        val channelMutesKey = stringPreferencesKey("channel_mutes")
        val digestPostedDayKey = longPreferencesKey("digest_posted_day")
        val welcomeSeenKey = booleanPreferencesKey("welcome_seen")

    }
}

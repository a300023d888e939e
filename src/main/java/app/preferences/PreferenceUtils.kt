/*
 * Gives access to the preferences DataStore, parses the channel-mute string that AppPreferences
 * writes, and decides whether an AppearanceMode is quiet at a given time.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import java.time.LocalTime

object PreferenceUtils {
    private val Context.dataStore
        by preferencesDataStore(name = "ixrerio_preferences")

    fun loadDataStore(context: Context): DataStore<Preferences> = context.dataStore

    fun parseChannelMap(raw: String?): Map<String, Long> =
        raw?.takeIf { it.isNotBlank() }
            ?.split(',')
            ?.mapNotNull {
                // An entry without '=' gets an empty name and is skipped, and so is one whose
                // deadline is not a whole number. For "a=5, b=x,=3" only a to 5 survives, and a
                // later duplicate name wins in toMap.
                val name = it.substringBefore('=', "").trim()
                val deadline = it.substringAfter('=', "").trim().toLongOrNull()
                if (name.isEmpty() || deadline == null) null else name to deadline
            }
            ?.toMap() ?: emptyMap()

    fun AppearanceMode.isQuietNow(now: LocalTime, trueBlack: Boolean): Boolean {
        // Only the hour is compared, so the window covers 07:00 through 18:59.
        fun window() = now.hour in 7..18
        // Modes are matched in declaration order.
        return when (ordinal) {
            0 -> trueBlack
            1 -> false
            2 -> true
            3 -> !window()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

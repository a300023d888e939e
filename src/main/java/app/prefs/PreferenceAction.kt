package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences.AppPreferences
import kotlin.coroutines.Continuation

/**
 * A preference edit picked by [kind], as StartupSuspendLambda hands it to the store: kind 2 records
 * that the welcome steps are done (`welcome_seen`).
 */
class PreferenceAction(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        when (kind) {
            2 -> prefs[AppPreferences.welcomeSeenKey] = true
        }
    }
}

package app.main

import androidx.datastore.preferences.core.edit
import app.preferences.AppPreferences
import app.preferences.PreferenceUtils
import kotlinx.coroutines.CoroutineScope

/** Records that the welcome steps are done, so they are not shown again. */
class FinishWelcomeJob(val model: AppViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PreferenceUtils.loadDataStore(model.preferences.context).edit { it[AppPreferences.welcomeSeenKey] = true }
    }
}

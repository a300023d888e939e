/*
 * Loads the preference data store from the view model's appContext and passes it, with
 * PreferenceAction(2, null), to n5.k7.a.
 */
package app.main

import app.prefs.PreferenceAction
import app.preferences.PreferenceUtils
import kotlinx.coroutines.CoroutineScope

class StartupSuspendLambda(val appViewModel: AppViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val preferences = appViewModel.context
        n5.k7.a(PreferenceUtils.loadDataStore(preferences.appContext), PreferenceAction(2, null))
    }
}

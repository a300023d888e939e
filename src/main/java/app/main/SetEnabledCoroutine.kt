/*
 * Suspends until the DataStore edit completes. The flag's effect on stored preferences is whatever
 * PushEnabledWrite applies.
 */
package app.main

import androidx.datastore.preferences.core.edit
import app.preferences.PushEnabledWrite
import app.preferences.dataStore

/** Stores [enabled] in the preferences. */
internal class SetEnabledCoroutine(private val viewModel: AppViewModel, private val enabled: Boolean) {
    suspend fun run() {
        viewModel.preferences.context.dataStore.edit(PushEnabledWrite(enabled))
    }
}

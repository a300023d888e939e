/*
 * Suspends until DataStore has applied the ToggleWrite transform for the given flag and committed
 * it.
 */
package app.main

import androidx.datastore.preferences.core.edit
import app.preferences.ToggleWrite
import app.preferences.dataStore

/** Stores the toggled flag in the preferences. */
internal class ToggleCoroutine(private val viewModel: AppViewModel, private val enabled: Boolean) {
    suspend fun run() {
        viewModel.preferences.context.dataStore.edit(ToggleWrite(enabled))
    }
}

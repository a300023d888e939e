/*
 * Suspends until the DataStore edit built from the selection completes. LinkedHashSet keeps the
 * strings in insertion order.
 */
package app.main

import androidx.datastore.preferences.core.edit
import app.preferences.SelectionWrite
import app.preferences.dataStore

/** Stores the given selection in the preferences. */
internal class SaveSelectionCoroutine(private val viewModel: AppViewModel, private val selection: LinkedHashSet<String>) {
    suspend fun run() {
        viewModel.preferences.context.dataStore.edit(SelectionWrite(selection))
    }
}

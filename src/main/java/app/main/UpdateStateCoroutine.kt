/*
 * Suspends until the DataStore edit committing the NotificationAsk through NotificationAskWrite
 * completes, so callers can rely on it being stored afterward.
 */
package app.main

import androidx.datastore.preferences.core.edit
import app.preferences.NotificationAsk
import app.preferences.NotificationAskWrite
import app.preferences.dataStore

/** Stores the given [NotificationAsk] in the preferences. */
internal class UpdateStateCoroutine(private val viewModel: AppViewModel, private val update: NotificationAsk) {
    suspend fun run() {
        viewModel.preferences.context.dataStore.edit(NotificationAskWrite(update))
    }
}

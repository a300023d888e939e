/*
 * Takes one snapshot of the watches and deletes those flagged onServer from the settings store.
 */
package app.sync

import kotlinx.coroutines.flow.first

class SyncActiveItems(private val gateway: WorldRepository) {
    suspend fun run() {
        val request = gateway.settingsStore.observeWatches()
        val all = request.first()
        val onServer = all.filter { it.onServer }
        val ids = onServer.map { it.id }
        // The delete call is skipped entirely when no watch is flagged.
        if (ids.isNotEmpty()) {
            gateway.settingsStore.deleteByIds(ids)
        }
    }
}

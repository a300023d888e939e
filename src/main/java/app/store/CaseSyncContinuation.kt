/*
 * Defers saving one event into the local store until invoked from a coroutine.
 */
package app.store

import app.mapping.EventStoreOps

class CaseSyncContinuation(
    private val store: LocalStoreDb,
    private val event: EventEntity,
) {
    suspend operator fun invoke() {
        EventStoreOps.save(store, event)
    }
}

package app.mapping

import app.store.EventEntity
import app.store.LocalStore

/** The events store's calls as CaseSyncContinuation makes them. */
object EventStoreOps {
    /** Saves [event] to [store], inside a transaction. */
    suspend fun save(store: LocalStore, event: EventEntity) = store.save(event)
}

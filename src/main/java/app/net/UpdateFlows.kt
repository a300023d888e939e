package app.net

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Sessions the server stopped accepting: [session] takes the bearer token the interceptor
 * evicts, and [deletedSessions] hands each evicted one to whoever listens.
 */
object UpdateFlows {
    private val evicted = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val deletedSessions: SharedFlow<String> = evicted.asSharedFlow()

    val session = Evictions()

    class Evictions internal constructor() {
        /** Reports [token] as no longer valid; an emission with no listener is dropped. */
        fun remove(token: String) {
            evicted.tryEmit(token)
        }
    }
}

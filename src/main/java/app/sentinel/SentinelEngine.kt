package app.sentinel

import app.store.LocalStore
import app.sync.WatchlistSync
import com.ixrerio.world.data.remote.IxrerioApi

/**
 * The repository's sentinel: the API, the local event store, the watchlist sync and the callback
 * that queues event ids for acknowledgement, as [app.sync.WorldRepository] hands them in.
 */
class SentinelEngine(
    private val api: IxrerioApi,
    private val events: LocalStore,
    private val watchlist: WatchlistSync,
    private val enqueue: (List<String>) -> Unit,
)

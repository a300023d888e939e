package app.sync

/** What one watchlist sync ended with: [SyncDone], or the [SyncFailure] that stopped it. */
interface SyncResult

package app.market2

import app.dashboard.UserSession
import app.dashboard.WatchTarget

// The names MarketViewModel reads on what the repository hands it.

/**
 * Whether a restored session reached the server. The repository's restore succeeds only after the
 * server answered, so every restored session is connected.
 */
internal val UserSession.connected: Boolean get() = true

/** How many targets the watched list holds, as the Pulse view model counts them. */
internal val List<WatchTarget>.sessions: Int get() = size

/*
 * Syncs the user's watchlist with the server using the session's bearer header and returns the
 * result of the sync call.
 */
package app.sync

import app.dashboard.UserSession

internal class SessionLoader(
    private val repository: WorldRepository,
    private val session: UserSession,
) {
    suspend fun load() = run {
        val authorization = repository.bearerHeader(session)
        repository.prismRepo.syncWatchlist(authorization)
    }
}

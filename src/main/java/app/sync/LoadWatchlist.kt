/*
 * Fetches the signed-in user's watchlist and returns it as a Live result stamped with the current
 * time. Signed-out users and failed requests fall back to repo.loadWatchlist with a message.
 */
package app.sync

import app.dashboard.UserSession
import app.quote.AlertResult
import app.quote.Live
import kotlinx.coroutines.CancellationException
import java.time.Instant

suspend fun loadWatchlist(repo: WorldRepository, session: UserSession?): AlertResult {
    if (session == null) {
        return repo.loadWatchlist("Sign in to see how these have moved.", true)
    }
    return try {
        val dto = repo.api.watchlist(repo.bearerHeader(session))
        val mapped = dto.items.map { repo.toWatchItem(it) }
        // A blank source is reported as "Prism".
        Live(mapped, Instant.now(), dto.source.isBlank().let { z ->
            if (z) "Prism" else dto.source
        })
    } catch (q: CancellationException) {
        // Cancellation is rethrown so the catch-all below cannot turn it into a fallback result.
        throw q
    } catch (q: Exception) {
        repo.loadWatchlist(repo.describeError(q), false)
    }
}

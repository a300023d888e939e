/*
 * Sends one request through SimpleMessageFetcher with the session's bearer header when invoked,
 * and returns nothing to the caller.
 */
package app.sync

import app.dashboard.UserSession
import app.mapping.SimpleMessageFetcher
import kotlinx.coroutines.CoroutineScope

internal class SimpleMessageCall(
    private val repository: WorldRepository,
    private val session: UserSession,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The reply and any failure are ignored.
    runCatching {
        SimpleMessageFetcher.fetch(repository.api, repository.bearerHeader(session))
    }
  }
}

/*
 * Revokes one API key for the session, sending the key id with the bearer header inside the
 * repository's ignoreNotFound wrapper.
 */
package app.sync

import app.dashboard.UserSession

internal class RevokeApiKeyRunner(
    private val repository: WorldRepository,
    private val session: UserSession,
    private val keyId: String,
) : suspend () -> Unit {
  override suspend fun invoke() {
    repository.ignoreNotFound {
        repository.api.revokeApiKey(repository.bearerHeader(session), keyId)
    }
  }
}

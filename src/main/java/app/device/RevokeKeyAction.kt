/*
 * Revokes one API key through the repository and posts the outcome to the view model's message
 * state. On success it also reloads the keys on the repository's I/O dispatcher into the revoke
 * key state.
 */
package app.device

import app.dashboard.UserSession
import app.sync.ApiKeysLoader
import app.sync.RevokeApiKeyRunner

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

internal class RevokeKeyAction(
    private val viewModel: DevicesViewModel,
    private val session: UserSession,
    private val keyId: String,
) {
    suspend operator fun invoke() {
        runCatching { viewModel.repository.runInScope(RevokeApiKeyRunner(viewModel.repository, session, keyId)) }
            .onSuccess {
                viewModel.keyRevokeState.value = "That key was revoked."
                // Reload the keys on the repository's dispatcher once the revoke went through.
                viewModel.revokeKeyState.value =
                    withContext(viewModel.repository.ioDispatcher) { ApiKeysLoader(viewModel.repository, session)() }
            }
            .onFailure { error ->
                if (error is CancellationException) throw error
                // Cancellation was rethrown above so the coroutine still stops; other errors show
                // their own message, or this text when they have none.
                viewModel.keyRevokeState.value = error.message ?: "That key could not be revoked."
            }
    }
}

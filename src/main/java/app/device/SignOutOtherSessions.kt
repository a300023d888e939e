/*
 * Runs a device session revoke through the repository and posts the result to the message state
 * that the key revoke also writes. On success the returned list replaces the old state, keeping
 * currentTracked as read when the call returns and setting the last value to null.
 */
package app.device

import app.dashboard.UserSession
import app.sync.RevokeDeviceSessionCall

/** Signs out one device session, then shows the session list the server answered with. */
internal class SignOutOtherSessions(
    private val viewModel: DevicesViewModel,
    private val session: UserSession,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        runCatching { viewModel.repository.runInScope(RevokeDeviceSessionCall(viewModel.repository, session, sessionId)) }
            .onSuccess { sessions ->
                viewModel.sessionsState.value =
                    DevicesState(sessions, viewModel.sessionsState.value.currentTracked, null)
                viewModel.keyRevokeState.value = "That device was signed out."
            }
            .onFailure { error ->
                viewModel.keyRevokeState.value = error.message ?: "That device could not be signed out."
            }
    }
}

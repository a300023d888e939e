package app.auth

import app.preferences.UnlockRequiredException
import app.dashboard.UserSession
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs one authentication request for [AuthViewModel]: marks the state busy, publishes the
 * repository outcome and clears the busy flag afterwards.
 */
internal class AuthSubmitJob(
    /** The live [AuthViewModel.state] flow. */
    private val state: MutableStateFlow<AuthState>,
    /** Owner of the repository, the persisted state and the pending unlock. */
    private val viewModel: AuthViewModel,
    /** Request handed to the repository. */
    private val action: GoogleCredentialFetcher,
    /** Receives the result of a completed authentication. */
    private val onResult: (UserSession) -> Unit,
) {
    suspend fun run() {
        // Old error and notice are cleared before the request, so a stale message never shows
        // alongside the new outcome.
        state.value = state.value.copy(busy = true, error = null, notice = null)
        viewModel.saveState(state.value)
        // The outer finally clears busy on every exit, including when handleResult throws.
        try {
            try {
                when (val outcome = viewModel.google.signIn(action)) {
                    is AuthDoneState -> viewModel.handleResult(outcome.result, onResult)
                    SignInSkipped -> Unit
                    is AuthUsePasswordState -> {
                        state.value = state.value.copy(step = AuthStep.SignIn, notice = outcome.message)
                        viewModel.saveState(state.value)
                    }
                    is AuthFailedState -> {
                        state.value = state.value.copy(error = outcome.message)
                        viewModel.saveState(state.value)
                    }
                }
            } catch (unlock: UnlockRequiredException) {
                // The session is kept so that the request can resume after unlock. Password and
                // code are blanked so they are not persisted while waiting.
                viewModel.pendingRequest = unlock.session
                state.value = state.value.copy(password = "", code = "", awaitingUnlock = true)
                viewModel.saveState(state.value)
            } catch (failure: Exception) {
                // This is the fallback text when the exception carries no message.
                state.value = state.value.copy(error = failure.message ?: "That did not work.")
                viewModel.saveState(state.value)
            }
        } finally {
            state.value = state.value.copy(busy = false)
            viewModel.saveState(state.value)
        }
    }
}

package app.auth

import app.sync.ForgotPasswordRequester

// Asks the backend to send a password reset link. Any failure shows a
// neutral notice instead of an error.
class ResetLinkSender(
    private val viewModel: AuthViewModel,
    private val email: String,
) {
    /**
     * Persists only step, email, challengeId and maskedEmail, so the loading flag and notice are
     * not restored after process death.
     */
    suspend fun send(): Unit {
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(busy = true, error = null)
        viewModel.saveState(viewModel.stateFlow.value)
        val result: Result<String> = runCatching {
            viewModel.repository.runInScope(ForgotPasswordRequester(viewModel.repository, email))
        }
        // On success the string returned by the request becomes the notice unchanged.
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(busy = false, notice = result.fold(onSuccess = { it }, onFailure = { "If an account exists, a reset link is on its way." }))
        viewModel.saveState(viewModel.stateFlow.value)
    }
}

/*
 * Runs one step of the auth form through the view model's repository and writes the outcome back
 * into the view model's state flow, saving after every change. It marks the state busy and clears
 * old messages, branches on the step held in the constructor's snapshot rather than the live flow,
 * and clears busy in finally whatever happens. Register moves to email verification with the
 * returned challenge id, while the other steps pass their result to handleResult. An
 * UnlockRequiredException keeps its session in pendingRequest for a later unlock, and any other
 * exception becomes the shown error.
 */
package app.auth

import app.dashboard.AuthActionResult
import app.dashboard.UserSession
import app.preferences.UnlockRequiredException
import app.sync.EmailVerifier
import app.sync.LoginUseCase
import app.sync.RegisterVerificationJob
import app.sync.VerifyMfaCall

class AuthStepProcessor(
    private val viewModel: AuthViewModel,
    private val state: AuthState,
    private val onResult: (UserSession) -> Unit,
) {
    suspend fun process() {
        // Clearing error and notice here means messages from an earlier attempt never stay on
        // screen next to a new run.
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(busy = true, error = null, notice = null)
        viewModel.saveState(viewModel.stateFlow.value)
        try {
            when (state.step) {
                AuthStep.Register -> {
                    // If the job returns something other than a String, the cast throws, and the
                    // generic catch below shows that failure as an error.
                    val challengeId = viewModel.repository.runInScope(RegisterVerificationJob(viewModel.repository, state.name, state.email, state.password)) as String
                    viewModel.stateFlow.value = viewModel.stateFlow.value.copy(step = AuthStep.VerifyEmail, code = "", challengeId = challengeId)
                    viewModel.saveState(viewModel.stateFlow.value)
                }

                AuthStep.SignIn -> viewModel.handleResult(viewModel.repository.runInScope(LoginUseCase(viewModel.repository, state.email, state.password)) as AuthActionResult, onResult)

                AuthStep.Mfa -> viewModel.handleResult(viewModel.repository.runInScope(VerifyMfaCall(viewModel.repository, state.challengeId, state.code)) as AuthActionResult, onResult)

                AuthStep.VerifyEmail -> viewModel.handleResult(viewModel.repository.runInScope(EmailVerifier(viewModel.repository, state.challengeId, state.code)) as AuthActionResult, onResult)
            }
        } catch (t: UnlockRequiredException) {
            viewModel.pendingRequest = t.session
            // Password and code are wiped while the session waits for the screen lock, so they are
            // not kept in state.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(password = "", code = "", awaitingUnlock = true)
            viewModel.saveState(viewModel.stateFlow.value)
        } catch (t: Exception) {
            // An exception with a null message still shows something, through the fixed fallback
            // text.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(error = t.message ?: "That did not work.")
            viewModel.saveState(viewModel.stateFlow.value)
        } finally {
            // This runs after either catch, so busy drops back to false even when the step fails.
            viewModel.stateFlow.value = viewModel.stateFlow.value.copy(busy = false)
            viewModel.saveState(viewModel.stateFlow.value)
        }
    }
}

package app.auth

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dashboard.AuthActionResult
import app.dashboard.UserSession
import app.sync.Repository
import app.sync.SimpleMessageCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    internal val repository: Repository,
    private val saved: SavedStateHandle,
    internal val google: GoogleCredentialClient,
) : ViewModel() {
    internal val stateFlow = MutableStateFlow(initialState())
    internal val uiState = stateFlow.asStateFlow()
    /**
     * Only a saved step name matching an AuthStep entry restores state. Missing or unknown names
     * give a fresh AuthState. Password and code are never restored.
     */
    private fun initialState(): AuthState {
        val savedStep = saved.get<String>(KEY_STEP)
            ?.let { name -> AuthStep.entries.firstOrNull { it.name == name } }
        return if (savedStep != null) {
            AuthState(
                step = savedStep,
                email = saved.get(KEY_EMAIL) ?: "",
                challengeId = saved.get(KEY_CHALLENGE) ?: "",
                maskedEmail = saved.get(KEY_MASKED) ?: "",
            )
        } else {
            AuthState()
        }
    }
    internal fun saveState(state: AuthState) {
        // Writes all four keys on every call, so saved state tracks the latest snapshot.
        saved[KEY_STEP] = state.step.name
        saved[KEY_EMAIL] = state.email
        saved[KEY_CHALLENGE] = state.challengeId
        saved[KEY_MASKED] = state.maskedEmail
    }
    /**
     * SignedIn leaves step unchanged and only calls onResult. The other results move to a code
     * step with an empty code.
     */
    internal fun handleResult(result: AuthActionResult, onResult: (UserSession) -> Unit) {
        when (result) {
            is AuthActionResult.SignedIn -> onResult(result.session)
            is AuthActionResult.MfaRequired -> {
                stateFlow.value = stateFlow.value.copy(step = AuthStep.Mfa, code = "", challengeId = result.challengeId, maskedEmail = result.maskedEmail)
                saveState(stateFlow.value)
            }
            is AuthActionResult.EmailVerificationRequired -> {
                stateFlow.value = stateFlow.value.copy(step = AuthStep.VerifyEmail, code = "", challengeId = result.challengeId)
                saveState(stateFlow.value)
            }
        }
    }
    private companion object {
        /**
         * Changing these strings orphans state saved under the old keys, and the first screen
         * opens fresh.
         */
        private const val KEY_STEP = "auth.step"
        private const val KEY_EMAIL = "auth.email"
        private const val KEY_CHALLENGE = "auth.challengeId"
        private const val KEY_MASKED = "auth.maskedEmail"
    }
    // Held until the view model is cleared, then handed to a job on the
    // repository's scope.
    internal var pendingRequest: UserSession? = null

    fun setEmail(value: String) {
        // Clears info so an error shown for the old email goes away while typing.
        stateFlow.value = stateFlow.value.copy(email = value, info = null)
        saveState(stateFlow.value)
    }

    override fun onCleared() {
        // viewModelScope is already cancelled here, so the job goes on the repository's scope.
        val session = pendingRequest
        if (session != null) {
            repository.scope.launch(block = SimpleMessageCall(repository, session))
        }
        // Reset so a second call cannot launch the same session again.
        pendingRequest = null
    }
}

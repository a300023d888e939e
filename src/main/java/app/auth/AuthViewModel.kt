package app.auth

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.dashboard.AuthActionResult
import app.dashboard.EmailVerificationRequired
import app.dashboard.MfaRequired
import app.dashboard.SignedIn
import app.dashboard.UserSession
import app.sync.WorldRepository
import app.sync.SimpleMessageCall
import app.main.BiometricPromptManager
import app.store.ActionDispatcher2
import app.boot.FunctionReferenceAdapter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AuthViewModel(
    internal val repository: WorldRepository,
    private val saved: SavedStateHandle,
    internal val google: SignInProvider,
) : ViewModel() {
    internal val stateFlow = MutableStateFlow(initialState())
    internal val uiState = stateFlow.asStateFlow()
    /** The state as ActionDispatcher2 kind 8 writes it. */
    internal val viewState get() = stateFlow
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
            is SignedIn -> onResult(result.session)
            is MfaRequired -> {
                stateFlow.value = stateFlow.value.copy(step = AuthStep.Mfa, code = "", challengeId = result.challengeId, maskedEmail = result.maskedEmail)
                saveState(stateFlow.value)
            }
            is EmailVerificationRequired -> {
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
        stateFlow.value = stateFlow.value.copy(email = value, error = null)
        saveState(stateFlow.value)
    }

    fun setName(value: String) {
        stateFlow.value = stateFlow.value.copy(name = value, error = null)
        saveState(stateFlow.value)
    }

    fun setPassword(value: String) {
        stateFlow.value = stateFlow.value.copy(password = value, error = null)
    }

    fun setCode(value: String) {
        stateFlow.value = stateFlow.value.copy(code = value, error = null)
    }

    /** Switches between signing in and creating an account (FunctionReferenceAdapter 13). */
    fun toggleStep() = FunctionReferenceAdapter(0, this, AuthViewModel::class.java, "toggleStep", "toggleStep()V", 0, 13)()

    /** Runs the current step; a finished sign-in reports the signed-in user's id. */
    fun submit(onSignedIn: (String) -> Unit) {
        if (stateFlow.value.busy) return
        viewModelScope.launch {
            AuthStepProcessor(this@AuthViewModel, stateFlow.value) { session -> onSignedIn(session.id) }.process()
        }
    }

    /** Asks for a reset link for the typed email; a blank one is refused (FunctionReferenceAdapter 14). */
    fun requestPasswordReset() =
        FunctionReferenceAdapter(0, this, AuthViewModel::class.java, "requestPasswordReset", "requestPasswordReset()V", 0, 14)()

    /** Continue with Google through [google]. */
    fun signInWithGoogle(fetcher: GoogleCredentialFetcher, onSignedIn: (String) -> Unit) {
        if (stateFlow.value.busy) return
        viewModelScope.launch {
            AuthSubmitJob(stateFlow, this@AuthViewModel, fetcher) { session -> onSignedIn(session.id) }.run()
        }
    }

    /**
     * Asks for the screen lock while the state waits for it ([UnlockPromptAction]); ActionDispatcher2 kind 8
     * saves the held session once it opens.
     */
    fun unlock(prompter: BiometricPromptManager, onSignedIn: (String) -> Unit) {
        val onUnlock: (UserSession) -> Unit = { session -> onSignedIn(session.id) }
        UnlockPromptAction(mutableStateOf(stateFlow.value), prompter, this, onUnlock, null).invoke(viewModelScope, null)
    }

    /**
     * Gives up on the session that waits for an unlock (FunctionReferenceAdapter 12: it is logged
     * out, and the notice says sign-in was cancelled); the form then shows again, with that notice.
     */
    fun cancelUnlock() {
        FunctionReferenceAdapter(0, this, AuthViewModel::class.java, "cancelUnlock", "cancelUnlock()V", 0, 12)()
        stateFlow.value = stateFlow.value.copy(awaitingUnlock = false)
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

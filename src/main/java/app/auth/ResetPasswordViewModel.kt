/*
 * Keeps the reset form in one MutableStateFlow of ResetState that the screen observes. The setters
 * copy in each keystroke, and submit validates the form, marks it busy and runs PasswordResetter
 * in viewModelScope. The outcome replaces the state, either with a fresh state carrying the
 * returned message or with the same form plus an error.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ResetLink
import app.sync.PasswordResetter
import app.sync.WorldRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the reset form and submits the new password together with the
 * token and email from the reset link.
 */
class ResetPasswordViewModel(private val repository: WorldRepository) : ViewModel() {

    private val _state = MutableStateFlow(ResetState())
    val state: StateFlow<ResetState> = _state.asStateFlow()
    /** The form's state, as DelegatedCallback kinds 9 and 10 write it. */
    internal val mutableState get() = _state

    fun setPassword(value: String) {
        _state.value = _state.value.copy(password = value)
    }

    fun setConfirm(value: String) {
        _state.value = _state.value.copy(confirm = value)
    }

    fun submit(token: String, email: String) {
        val s = _state.value
        // This busy check stops a second tap or keyboard action from starting a second reset.
        if (s.busy) return
        if (token.isBlank() || email.isBlank()) {
            _state.value = s.copy(
                error = "This link is missing its code. Open the newest reset email again.",
            )
            return
        }
        if (s.password.isEmpty()) {
            _state.value = s.copy(error = "Enter a new password.")
            return
        }
        if (s.password != s.confirm) {
            _state.value = s.copy(error = "The two passwords do not match.")
            return
        }
        // Setting busy before launching makes the guard above effective at once, and it also
        // clears any earlier error.
        _state.value = s.copy(busy = true, error = null)
        viewModelScope.launch {
            _state.value = try {
                val link = ResetLink(token, email)
                // Uses the password captured in s when submit was called.
                val message = repository.runInScope { PasswordResetter(repository, link, s.password).reset() }
                // A brand-new state drops both password fields, and busy falls back to false.
                ResetState(done = message)
            } catch (e: Exception) {
                // On failure the typed passwords are kept so the user can retry; the fallback text
                // is used when the exception has no message.
                _state.value.copy(
                    busy = false,
                    error = e.message ?: "The password was not changed.",
                )
            }
        }
    }
}

package app.sync

import app.auth.AuthState
import app.auth.AuthViewModel
import app.auth.ResetPasswordViewModel
import app.auth.ResetState
import app.chart.CompareViewModel
import app.dashboard.UserSession
import app.main.AppViewModel
import app.ui2.WalletViewModel

// The names that DelegatedCallback's kinds use, joined to the members the view models hold.

/** Kind 2: a finished sign-in starts the session. */
internal fun AppViewModel.onSignedIn(session: UserSession) = startSession(session)

/** Kinds 3, 6 and 7: the sign-in form's state and its saved copy. */
internal val AuthViewModel._state get() = stateFlow
internal fun AuthViewModel.persist(state: AuthState) = saveState(state)

/** Kinds 4 and 5: the e-mail field and its suggestion. */
internal fun AuthViewModel.onEmailChange(value: String) = setEmail(value)

/**
 * Kind 3 sets the name under [displayName]; kind 7 sets the two-step code under [recoveryCodeInput]
 * (a recovery code goes to the same verify call as the code).
 */
internal fun AuthState.copy(
    displayName: String = name,
    recoveryCodeInput: String = code,
    error: String? = this.error,
): AuthState = copy(name = displayName, code = recoveryCodeInput, error = error)

/** Kinds 9 and 10: the reset form's state. */
internal val ResetPasswordViewModel._state get() = mutableState
internal fun ResetState.copy(confirmation: String, error: String? = this.error): ResetState =
    copy(confirm = confirmation, error = error)

/** Kind 22: a new range reloads the history (and the comparison with it). */
internal fun CompareViewModel.refresh() = loadHistory()

/** Kind 23: the compared peers by key, read and written through [CompareViewModel.comparedFlow]. */
internal val CompareViewModel._compared get() = ComparedKeys(this)
internal fun CompareViewModel.loadCompared(restore: Boolean) = compare(restore)

internal class ComparedKeys(private val vm: CompareViewModel) {
    var value: List<String>
        get() = vm.comparedFlow.value.map { it.key }
        set(keys) {
            val known = vm.comparedFlow.value + vm.candidates.value
            vm.comparedFlow.value = keys.mapNotNull { key -> known.firstOrNull { it.key == key } }
        }
}

/** Kind 27: the wallet's chain. */
internal val WalletViewModel._chain get() = chainState

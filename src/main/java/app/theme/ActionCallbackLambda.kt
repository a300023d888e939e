/*
 * Bundles many unrelated click handlers into one no-argument function object. The kind number
 * picks a branch, and that branch casts callback, owner and data to the types it needs before
 * acting. Several branches emit a haptic event through a CommitEventSink before or after their
 * work. Some launch a job in a supplied scope or a ViewModel's viewModelScope instead of doing the
 * work inline. Each invoke reads only the four fields and keeps no state between calls.
 */
package app.theme

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.auth.AuthSubmitJob
import app.auth.AuthViewModel
import app.auth.GoogleCredentialFetcher
import app.auth.ResetPasswordViewModel
import app.board.RefreshTask
import app.dashboard.ApiKey
import app.dashboard.CaseFile
import app.dashboard.ConditionSpec
import app.dashboard.TapeEntry
import app.market.CaseViewModel
import app.market.StarCaseJob
import app.preferences.AppearanceMode
import app.ui.CommitEventSink
import app.ui.HapticType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The meaning of each field depends on kind, so a caller must pair kind with matching argument
 * types. A mismatch shows up as a ClassCastException only when the handler runs, and generic casts
 * such as MutableState<Boolean> check only the outer type.
 */
private class ActionCallbackLambda(
    private val kind: Int,
    private val callback: Any,
    private val owner: Any,
    private val data: Any,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                (callback as CommitEventSink).emit(HapticType.Press)
                (owner as FilterSet).callback.invoke(data as AppearanceMode)
            }

            1 -> {
                val viewModel = callback as AuthViewModel
                val picker = owner as GoogleCredentialFetcher
                val onSignedIn = data as Function1<*, *>
                // The sign-in job is not launched while the state reports busy or the Google
                // client reports unavailable, so taps in those states are ignored.
                val blocked = viewModel.stateFlow.value.busy || !viewModel.googleClient.available()
                if (!blocked) {
                    viewModel.viewModelScope.launch(block = AuthSubmitJob(viewModel, picker, onSignedIn))
                }
            }

            2 -> (callback as ResetPasswordViewModel).submit(
                owner as String,
                data as String,
            )

            // The flag is set to true before the refresh task is launched, so the refreshing state
            // shows even before the task starts running.
            3 -> {
                (owner as MutableState<Boolean>).value = true
                (callback as CoroutineScope).launch(block = RefreshTask(data as e0.C_2))
            }

            4 -> {
                (owner as ClipboardManager).setText(AnnotatedString((data as CaseFile).target))
                (callback as CommitEventSink).emit(HapticType.DataArrived)
            }

            5 -> {
                (callback as CommitEventSink).emit(HapticType.DataArrived)
                val caseFile = data as CaseFile
                val id = caseFile.id
                // The job receives the opposite of the current starred flag: a case with starred =
                // true produces StarCaseJob(viewModel, id, false).
                val state = !caseFile.starred
                val viewModel = owner as CaseViewModel
                viewModel.viewModelScope.launch(block = StarCaseJob(viewModel, id, state))
            }

            6 -> {
                (callback as CommitEventSink).emit(HapticType.DataArrived)
                val caseFile = data as CaseFile
                val chain = caseFile.chain
                val kind = caseFile.kind
                val target = caseFile.target
                (owner as Function3<Any?, Any?, Any?, Any?>).invoke(chain, kind, target)
            }

            7 -> (callback as (String, String) -> Unit).invoke(
                owner as String,
                data as String,
            )

            8 -> {
                // Both states are read when the click happens, not when the handler was built, so
                // the latest values are passed on; a null value fails the String cast.
                val value = (owner as MutableState<*>).value as String
                val value1 = (data as MutableState<*>).value as String
                (callback as (String, String) -> Unit).invoke(value, value1)
            }

            // The chosen spec is delivered before the flag is cleared, so the callback runs while
            // the flag still reads true.
            9 -> {
                (callback as (ConditionSpec) -> Unit).invoke(owner as ConditionSpec)
                (data as MutableState<Boolean>).value = false
            }

            10 -> {
                (callback as (String) -> Unit).invoke(owner as String)
                (data as MutableState<Boolean>).value = false
            }

            11 -> {
                // Prefer the deep link action when the entry has one
                if ((callback as TapeEntry).deepLink != null) {
                    (owner as () -> Unit).invoke()
                } else {
                    (data as () -> Unit).invoke()
                }
            }

            else -> {
                (data as MutableState<Any?>).value = null
                (callback as (ApiKey) -> Unit).invoke(owner as ApiKey)
            }
        }
    }
}

/*
 * Turns failures into a Failed state and moves a MutableStateFlow of RequestState through Loading,
 * Done or Failed around a suspending request. runRequest publishes Loading, then Done with the
 * result and its success text, or the Failed built by toErrorState; runRequestWithState only
 * forwards to it.
 */
package app.mapping

import kotlinx.coroutines.flow.MutableStateFlow
import app.quote.AppFailure
import app.quote.Done
import app.quote.Failed
import app.quote.Idle
import app.quote.Loading
import app.quote.RequestState
import app.sync.AppException
import java.io.IOException
import java.util.concurrent.CancellationException

fun Throwable.toErrorState(): Failed {
    if (this is AppFailure) {
        // Any AppFailure must also be an AppException, or this cast throws ClassCastException.
        val failure = this as AppException
        val code = failure.code
        return Failed(
            reason = failure.message,
            retryable = code == 0 || code == 408 || code == 429 || code >= 500,
            needsSignIn = code == 401,
        )
    }
    if (this is IOException) {
        return Failed("Check your connection and try again.", retryable = true, needsSignIn = false)
    }
    // Other errors show their own message unless it is null or blank.
    return Failed(message?.takeUnless { it.isBlank() } ?: "That did not go through.", retryable = true, needsSignIn = false)
}

fun MutableStateFlow<RequestState>.resetState() {
    value = Idle
}

/**
 * Runs [request] unless one is already loading, publishing the loading,
 * done or failed state. Cancellation resets the state to idle.
 */
suspend fun <T> MutableStateFlow<RequestState>.runRequest(
    toSuccessText: (T) -> String,
    request: suspend () -> T,
): T? {
    // A second call while one is loading returns at once, and the caller cannot tell this null
    // from a failure.
    if (value is Loading) return null
    value = Loading
    try {
        val result = request()
        value = Done(result, toSuccessText(result))
        return result
    } catch (cause: CancellationException) {
        value = Idle
        throw cause
    } catch (error: Throwable) {
        value = error.toErrorState()
        return null
    }
}

/** [runRequest] on [mutableSelection], by the names the screens' jobs call it with. */
suspend fun <T> runRequestWithState(
    mutableSelection: MutableStateFlow<RequestState>,
    openedMessage: (T) -> String,
    request: suspend () -> T,
): T? = mutableSelection.runRequest(openedMessage, request)

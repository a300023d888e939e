package app.ui2

import app.dashboard.UserSession
import app.mapping.runRequestWithState
import app.quote.RequestState
import app.sync.WorldRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

// The suspend calls the compiled-form coroutines of this package make with their own
// continuation: each runs the call as a suspend block that resumes [continuation] when done, and
// returns COROUTINE_SUSPENDED while it waits, as the compiled call would.

/** [WorldRepository.syncCatalog], called by SaveWalletCoroutine. */
@Suppress("UNCHECKED_CAST")
internal fun WorldRepository.syncCatalog(
    session: UserSession?,
    kind: String,
    network: String,
    address: String,
    displayName: String,
    continuation: Continuation<*>,
): Any? {
    val call: suspend () -> Unit = { syncCatalog(session, kind, network, address, displayName) }
    return (call as (Continuation<*>) -> Any?)(continuation)
}

/** [app.mapping.runRequestWithState], called by SubmitAddressCoroutine. */
@Suppress("UNCHECKED_CAST")
internal fun runRequestWithState(
    state: MutableStateFlow<RequestState>,
    requestId: Function1<*, *>,
    block: Any,
    continuation: Continuation<*>,
): Any? {
    val call: suspend () -> Unit = {
        runRequestWithState(state, requestId as (Unit) -> String, block as suspend () -> Unit)
    }
    return (call as (Continuation<*>) -> Any?)(continuation)
}

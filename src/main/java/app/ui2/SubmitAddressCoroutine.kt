/*
 * Runs the wallet save as a tracked request from a coroutine scope. It wraps a SaveWalletCoroutine
 * for the address and display name and passes it to runRequestWithState, together with the view
 * model's resultState and a StoreAction built from the display name. Its resume point is kept in
 * label, like the sync block's. A resume with label 1 rethrows any failure from the request and
 * otherwise finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.mapping.runRequestWithState
import app.store.StoreAction
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SubmitAddressCoroutine(
    val viewModel: WalletViewModel,
    val displayName: String,
    val address: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SubmitAddressCoroutine(viewModel, displayName, address, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SubmitAddressCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val state = viewModel.resultState
                val displayName = this.displayName
                // This constructor takes displayName before address, but SaveWalletCoroutine takes
                // address first. The null completion is enough because invoking the block creates
                // a copy bound to the caller's continuation.
                val block = SaveWalletCoroutine(viewModel, address, displayName, null)
                // Set before the call, so a suspended request resumes into branch 1.
                label = 1
                if (runRequestWithState(
                        state = state,
                        requestId = StoreAction(displayName, 26),
                        block = block,
                        continuation = this,
                    ) == suspended
                ) {
                    return suspended
                }
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

/*
 * Runs a catalog sync for one wallet as a one-argument suspending block. It reads the current
 * session from the view model's repository, pairs it with the selected network, the address and
 * the display name, and awaits repository.syncCatalog. The label field records where to resume.
 * The first invokeSuspend starts the sync; a resume with label 1 only rethrows any failure from
 * that call and otherwise returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import app.preferences.AvailableSession
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SaveWalletCoroutine(
    val viewModel: WalletViewModel,
    val address: String,
    val displayName: String,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion),
    Function1<Continuation<Unit>, Any?> {
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SaveWalletCoroutine(viewModel, address, displayName, completion as Continuation<Any?>)

    /**
     * Each call builds a fresh instance through create, bound to the caller's continuation, so one
     * stored instance can be invoked repeatedly without sharing progress.
     */
    override fun invoke(p1: Continuation<Unit>): Any? =
        (create(p1) as SaveWalletCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                val repository = viewModel.repository
                // Any session that is not an AvailableSession becomes null, and the sync still
                // runs with that null session.
                val session = (repository.currentSession() as? AvailableSession)?.session
                val address = this.address
                val displayName = this.displayName
                val network = viewModel.chainState.value
                // label is set before the call so that, if the sync suspends, the later resume
                // lands in branch 1 instead of starting over.
                label = 1
                if (repository.syncCatalog(session, "wallet", network, address, displayName, this) == suspended) return suspended
            }

            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}

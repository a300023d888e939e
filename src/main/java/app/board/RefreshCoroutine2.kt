/*
 * Runs the repository refresh on its IO dispatcher and stores the result in the owner's stored
 * flow, where collectors of that flow see the new value.
 */
package app.board

import app.sync.InvokeRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal class RefreshCoroutine2(
    private val owner: WatchViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The form the compiled-form launch (LifecycleLaunchCoroutine) builds, with its unused continuation. */
    constructor(owner: WatchViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

    override suspend operator fun invoke(scope: CoroutineScope) {
        val mutable = owner.storedFlow
        val repository = owner.repository
        // The flow is written once, only after the refresh returns; if it throws, the previous
        // value stays.
        mutable.value = withContext(repository.ioDispatcher) {
            InvokeRefresh(repository)(this)
        }
    }
}

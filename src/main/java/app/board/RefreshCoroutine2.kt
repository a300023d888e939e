package app.board

import app.sync.InvokeRefresh
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RefreshCoroutine2(
    private val owner: WatchViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val mutable = owner.storedFlow
        val repository = owner.repository
        // The refresh runs on the repository's IO dispatcher, and the result is assigned to
        // storedFlow after returning to the caller's context.
        mutable.value = withContext(repository.ioDispatcher) {
            InvokeRefresh(repository)(this)
        }
    }
}

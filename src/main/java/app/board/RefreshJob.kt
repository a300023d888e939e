package app.board

import app.dashboard.ScreenRequest
import app.sync.Keeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class RefreshJob(
    private val model: BoardModel,
    private val request: ScreenRequest,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gate = model.gate
        // The gate is set before the load starts, so it covers the whole wait.
        gate.value = true
        val step = model.step
        val sessionStore = model.sessionStore
        val result = withContext(sessionStore.ioDispatcher, Keeper(sessionStore, request, null))
        step.value = result
        // The gate stays set until the result has been handed over.
        gate.value = false
    }
}

package app.sync

import app.dashboard.ScreenRequest
import app.quote.AlertResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the market screen [request] asks for from [repository] (RefreshJob runs it on the IO dispatcher). */
class Keeper(
    private val repository: WorldRepository,
    private val request: ScreenRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> AlertResult {
    override suspend fun invoke(scope: CoroutineScope): AlertResult = LoadMarketScreenAction(repository, request)()
}

/*
 * Runs a bot command for DeskViewModel.send like a close, but tracks it on statusState starting
 * from PendingUpdate and uses RefreshTask as the request.
 */
package app.desk

import app.dashboard.BotAction
import app.dashboard.TradingDesk
import app.mapping.runRequestWithState
import app.quote.RequestState
import kotlinx.coroutines.flow.MutableStateFlow
import app.dashboard.UserSession
import kotlinx.coroutines.CoroutineScope

internal class UpdateTask(
    private val request: BotAction,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) {

    /**
     * Runs the update tracked on the status state and posts the resulting snapshot.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.version++
        val c0 = PendingUpdate(request, 1)
        val close = RefreshTask(request, session, tag, viewModel)
        @Suppress("UNCHECKED_CAST")
        val postState = runRequestWithState(viewModel.statusState as MutableStateFlow<RequestState>, c0, close)
        // With a null result the header stays as it was; otherwise the returned desk is shown as
        // Live.
        DeskViewModel.postResult(viewModel, postState)
    }
}

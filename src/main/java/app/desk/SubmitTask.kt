/*
 * Runs a position close for DeskViewModel.close: the request is tracked on contentState starting
 * from PendingRecord, and any desk it returns is published through postResult.
 */
package app.desk

import app.dashboard.ManagedPosition
import app.dashboard.TradingDesk
import app.mapping.runRequestWithState
import app.quote.RequestState
import kotlinx.coroutines.flow.MutableStateFlow
import app.dashboard.UserSession
import kotlinx.coroutines.CoroutineScope

internal class SubmitTask(
    private val request: ManagedPosition,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) {

    /**
     * Runs the save tracked on the content state and posts the resulting snapshot.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Bumping version first makes any refresh already in flight skip publishing, since refresh
        // writes its result only while its version is still current.
        val result: TradingDesk?
        viewModel.version++
        val c0 = PendingRecord(request, 1)
        val save = SaveRecordTask(request, session, tag, viewModel)
        @Suppress("UNCHECKED_CAST")
        result = runRequestWithState(viewModel.contentState as MutableStateFlow<RequestState>, c0, save)
        DeskViewModel.postResult(viewModel, result)
        return
    }
}

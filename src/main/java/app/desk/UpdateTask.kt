package app.desk

import app.mapping.runTracked
import app.model.DeskSnapshot
import app.model.UpdateRequest
import app.dashboard.UserSession
import kotlinx.coroutines.CoroutineScope

internal class UpdateTask(
    private val request: UpdateRequest,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) {

    /**
     * Runs the update tracked on the status state and posts the resulting snapshot.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Bumping version makes an in-flight refresh drop its header. postResult bumps it again
        // afterwards.
        viewModel.version++
        val c0 = PendingUpdate(request, 1)
        val close = RefreshTask(request, session, tag, viewModel)
        // Updates are tracked on statusState, while saves use contentState.
        val postState = runTracked(viewModel.statusState, c0, close)
        DeskViewModel.postResult(viewModel, postState as DeskSnapshot?)
    }
}

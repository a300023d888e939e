package app.desk

import app.data.UpdateRecordBlock
import app.model.UpdateRequest
import app.dashboard.UserSession

/**
 * The update step that UpdateTask passes to runTracked. The repository is read from the view model
 * when the task runs.
 */
internal class RefreshTask(
    private val request: UpdateRequest,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) : suspend () -> Any? {

    /**
     * Runs the update request through the repository.
     */
    override suspend fun invoke(): Any? {
        val repository = viewModel.repository
        return repository.runExclusive(UpdateRecordBlock(repository, session, tag, request))
    }
}

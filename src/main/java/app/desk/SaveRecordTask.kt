package app.desk

import app.data.SaveRecordBlock
import app.model.SaveRequest
import app.dashboard.UserSession

/**
 * The save step that SubmitTask passes to runTracked. Only the request's key and value reach the
 * block.
 */
internal class SaveRecordTask(
    private val request: SaveRequest,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) : suspend () -> Any? {

    /**
     * Runs the save request through the repository.
     */
    override suspend fun invoke(): Any? {
        val repository = viewModel.repository
        return repository.runExclusive(
            SaveRecordBlock(repository, session, tag, request.key, request.value)
        )
    }
}

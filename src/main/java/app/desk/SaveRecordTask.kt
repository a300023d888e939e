/*
 * Wraps closing one managed position as a suspending call returning a TradingDesk, which
 * SubmitTask passes to runRequestWithState.
 */
package app.desk

import app.dashboard.ManagedPosition
import app.dashboard.TradingDesk
import app.sync.closePositionCall
import app.dashboard.UserSession

internal class SaveRecordTask(
    private val request: ManagedPosition,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) : suspend () -> TradingDesk {

    /**
     * Runs the save request through the repository.
     */
    override suspend fun invoke(): TradingDesk {
        val repository = viewModel.repository
        return repository.runInScope {
            // Only the position's exchange and symbol reach the close call; tag carries the bot id
            // from DeskViewModel.close.
            repository.closePositionCall(session, tag, request.exchange, request.symbol)
        }
    }
}

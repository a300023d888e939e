/*
 * Wraps a bot command as a suspending call returning a TradingDesk, running HaltBotCommand with
 * the session, tag and action inside the repository's runInScope; UpdateTask passes the bot id as
 * tag.
 */
package app.desk

import app.dashboard.BotAction
import app.dashboard.TradingDesk
import app.sync.HaltBotCommand
import app.dashboard.UserSession

internal class RefreshTask(
    private val request: BotAction,
    private val session: UserSession,
    private val tag: String,
    private val viewModel: DeskViewModel
) : suspend () -> TradingDesk {

    /**
     * Runs the update request through the repository.
     */
    override suspend fun invoke(): TradingDesk {
        val repository = viewModel.repository
        return repository.runInScope { HaltBotCommand(repository, session, tag, request).run() }
    }
}

package app.rules

import app.dashboard.AlertRule
import app.dashboard.AlertRuleBoard
import app.dashboard.ConditionSpec
import app.dashboard.UserSession
import app.export.ChainAddressRoute
import app.sync.AlertRulesLoader

/** The line shown when the load fails. */
internal const val LOAD_HONEST = "The rules could not be loaded. Try again in a moment."

/** Load the rules into the list state while the busy flag is up. */
internal suspend fun loadRulesAction(
    viewModel: AlertRuleViewModel,
    source: UserSession,
) {
    viewModel.busy.value = true
    // The list state is replaced once, with either the loaded rules or an ErrorSignal, never both.
    viewModel.rulesState.value = try {
        val board: AlertRuleBoard = viewModel.repository.runInScope(
            AlertRulesLoader(viewModel.repository, source),
        )
        @Suppress("UNCHECKED_CAST")
        ReadyState(board.rules as ArrayList<AlertRule>, board.vocabulary as ArrayList<ConditionSpec>, board.allowance)
    } catch (e: Exception) {
        // messageFor gets a fixed line for the user plus the exception.
        ErrorSignal(ChainAddressRoute.messageFor(LOAD_HONEST, e))
    }
    viewModel.busy.value = false
}

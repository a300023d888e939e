package app.rules

import app.dashboard.AlertRule
import app.dashboard.UserSession
import app.export.ChainAddressRoute
import app.sync.PatchAlertRuleAction

/**
 * Pause or resume a rule. On failure the card keeps the rule as the server
 * holds it and shows why; the list is reloaded either way.
 */
internal suspend fun toggleRuleAction(
    viewModel: AlertRuleViewModel,
    source: UserSession,
    rule: AlertRule,
    armed: Boolean,
) {
    // Clearing first means a successful toggle leaves no stale error.
    viewModel.toggleError.value = null
    val result = runCatching {
        viewModel.repository.runInScope(
            PatchAlertRuleAction(viewModel.repository, source, rule.id, armed),
        )
    }
    // The state named is the one requested but not reached: a failed arm shows "Not armed".
    result.exceptionOrNull()?.let { t ->
        viewModel.toggleError.value = ContextLauncher(
            id = rule.id,
            snappedState = if (armed) "Not armed" else "Not paused",
            message = ChainAddressRoute.messageFor("The change could not be confirmed. The card shows the rule as the server holds it.", t),
        )
    }
    // The reload puts the card back to what the server holds.
    viewModel.refresh()
}

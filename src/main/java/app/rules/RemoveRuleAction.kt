package app.rules

import app.dashboard.AlertRule
import app.dashboard.UserSession
import app.sync.DeleteAlertRuleFlow

/** Delete a rule; a failure is dropped and the list is reloaded either way. */
internal suspend fun removeRuleAction(
    viewModel: AlertRuleViewModel,
    source: UserSession,
    rule: AlertRule,
) {
    // Any failure is dropped; the reload shows whether the rule is gone.
    runCatching { viewModel.repository.runInScope(DeleteAlertRuleFlow(viewModel.repository, source, rule.id)) }
    viewModel.refresh()
}

/*
 * Runs a DeleteAlertRuleAction for one rule inside repository.ignoreNotFound, and is itself a
 * suspend () -> Unit so callers can pass it as a function value.
 */
package app.sync

import app.dashboard.UserSession

class DeleteAlertRuleFlow(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val ruleId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.ignoreNotFound {
            DeleteAlertRuleAction(
                repository,
                workspace,
                ruleId
            )()
        }
    }
}

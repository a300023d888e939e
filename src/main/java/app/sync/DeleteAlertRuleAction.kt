/*
 * Deletes one alert rule through the API, sending the workspace's bearer header and returning
 * whatever the call returns.
 */
package app.sync

import app.dashboard.UserSession

class DeleteAlertRuleAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val ruleId: String,
) {
    suspend operator fun invoke() = repository.api.deleteAlertRule(
        repository.bearerHeader(workspace),
        ruleId
    )
}

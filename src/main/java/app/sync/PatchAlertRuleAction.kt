/*
 * Sets one alert rule to "armed" or "paused" through the API, then turns the response into an
 * AlertRule with repository.toAlertRule and returns it.
 */
package app.sync

import app.dashboard.AlertRule
import app.dashboard.UserSession
import com.ixrerio.world.data.remote.dto.PrismRulePatchRequest

class PatchAlertRuleAction(
    private val repository: WorldRepository,
    private val workspace: UserSession,
    private val ruleId: String,
    private val armed: Boolean,
) : suspend () -> AlertRule {
    override suspend fun invoke() = repository.toAlertRule(
        repository.api.patchAlertRule(
            repository.bearerHeader(workspace), PrismRulePatchRequest(ruleId, if (armed) "armed" else "paused")
        )
    )
}

/*
 * Fetches one alert-rules response with the session's bearer header and splits it into a rule
 * list, a condition vocabulary and the workspace allowance, all packed into one AlertRuleBoard.
 */
package app.sync

import app.dashboard.AlertRuleBoard
import app.dashboard.ConditionSpec
import app.dashboard.UserSession
import app.dashboard.WorkspaceAllowance

/** Loads alert rules, the condition vocabulary and the workspace allowance through the Ixrerio web API. */
internal class AlertRulesLoader(
    private val repo: WorldRepository,
    private val session: UserSession,
) : suspend () -> AlertRuleBoard {
    override suspend fun invoke(): AlertRuleBoard {
        // Failures from this call are not caught here and propagate to the caller.
        val response = repo.api.alertRules(repo.bearerHeader(session))
        return AlertRuleBoard(
            ArrayList(response.rules.map { repo.toAlertRule(it) }),
            ArrayList(response.vocabulary.map {
                // appliesToWallet is true only when the applies field equals "wallet" exactly, so
                // any other value, including a different case, maps to false.
                ConditionSpec(
                    type = it.type,
                    label = it.label,
                    appliesToWallet = it.applies == "wallet",
                    unit = it.unit,
                    min = it.min,
                    max = it.max,
                )
            }),
            WorkspaceAllowance(
                used = response.used,
                limit = response.limit,
                delayMinutes = response.delayMinutes,
                pushRouting = response.pushRouting,
            ),
        )
    }
}

package app.rules

import app.dashboard.AlertRule
import app.dashboard.UserSession
import kotlinx.coroutines.CoroutineScope

/** Arms or pauses [rule] through [toggleRuleAction]; launched by [SubmitAction]. */
class ProbeResult(
    private val viewModel: AlertRuleViewModel,
    private val session: UserSession,
    private val rule: AlertRule,
    private val armed: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        toggleRuleAction(viewModel, session, rule, armed)
    }
}

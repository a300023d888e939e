package app.rules

import androidx.lifecycle.viewModelScope
import app.dashboard.AlertRule
import app.main.Navigable
import app.main.NotificationPermissionState
import app.main.RuleNotifier
import app.main.RuleSummary
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/** Arms the notification gate's prompt with [summary] ([NotificationPermissionState.request]). */
internal fun NotificationPermissionState.show(summary: Navigable) = request(summary)

/**
 * The Kotlin form of SubmitAction.java, which reads AlertRule and WorkspaceAllowance properties as
 * Java fields (they are Kotlin data classes) and so stays out of the build.
 */
class SubmitAction(
    private val rule: AlertRule,
    private val state: ReadyState,
    private val notifications: RuleNotifier?,
    private val viewModel: AlertRuleViewModel,
) : () -> Unit {
    // Announces an unarmed rule when push routing is allowed, then asks the view model to flip its armed state.
    override fun invoke() {
        // The notice appears only for a rule that is currently unarmed and when push routing is
        // allowed. A null notifier skips it.
        if (!rule.armed && state.allowance.pushRouting && viewModel.session != null) {
            notifications?.show(RuleSummary(rule.title))
        }
        // The target is the opposite of the captured rule's armed state.
        val armed = !rule.armed
        val session = viewModel.session
        // Without a session no work is launched and no notice has been shown.
        if (session != null) {
            viewModel.viewModelScope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, ProbeResult(viewModel, session, rule, armed))
        }
    }
}

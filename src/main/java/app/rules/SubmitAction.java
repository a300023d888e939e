/*
 * Click handler that toggles one alert rule. It may first show a notification for a rule about to
 * be armed. It then starts a view-model job that applies the flipped armed flag for the current
 * session.
 */
package app.rules;

import G5.Unit;
import V5.Function0;
import androidx.lifecycle.a0_2;
import app.dashboard.AlertRule;
import app.dashboard.UserSession;
import app.main.RuleNotifier;
import app.main.RuleSummary;
import h6.C_2;

public final class SubmitAction implements Function0<Unit> {
    public final AlertRule $rule;
    public final ReadyState $state;
    public final RuleNotifier $notifications;
    public final EmitContinuation $viewModel;

    public SubmitAction(AlertRule alertRule, ReadyState readyState, RuleNotifier ruleNotifier, EmitContinuation emitContinuation) {
        this.$rule = alertRule;
        this.$state = readyState;
        this.$notifications = ruleNotifier;
        this.$viewModel = emitContinuation;
    }

    // Announces an unarmed rule when push routing is allowed, then asks the view model to flip its armed state.
    @Override
    public final Unit invoke() {
        AlertRule alertRule = this.$rule;
        // Reads the rule and allowance captured at construction, not current values.
        if (!alertRule.armed && this.$state.allowance.pushRouting) {
            RuleNotifier notifications = this.$notifications;
            // The notifier may be null; the notice is then skipped, but the toggle still goes
            // ahead.
            if (notifications != null) {
                notifications.show(new RuleSummary(alertRule.title));
            }
        }
        boolean z = !alertRule.armed;
        EmitContinuation emitContinuation = this.$viewModel;
        UserSession session = emitContinuation.getSession();
        // Without a session nothing is sent, and the rule keeps its armed state.
        if (session != null) {
            C_2.v(a0_2.f(emitContinuation), null, null, new ProbeResult(emitContinuation, session, alertRule, z, null), 3);
        }
        return Unit.INSTANCE;
    }
}

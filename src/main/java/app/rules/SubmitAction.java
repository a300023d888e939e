package app.rules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelKt;
import app.dashboard.AlertRule;
import app.dashboard.UserSession;
import app.main.RuleNotifier;
import app.main.RuleSummary;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitAction implements Function0<Unit> {
    public final AlertRule $rule;
    public final ReadyState $state;
    public final RuleNotifier $notifications;
    public final AlertRuleViewModel $viewModel;

    public SubmitAction(AlertRule alertRule, ReadyState readyState, RuleNotifier ruleNotifier, AlertRuleViewModel emitContinuation) {
        this.$rule = alertRule;
        this.$state = readyState;
        this.$notifications = ruleNotifier;
        this.$viewModel = emitContinuation;
    }

    // Announces an unarmed rule when push routing is allowed, then asks the view model to flip its armed state.
    @Override
    public final Unit invoke() {
        AlertRule alertRule = this.$rule;
        // The notice appears only for a rule that is currently unarmed and when push routing is
        // allowed. A null notifier skips it.
        if (!alertRule.armed && this.$state.allowance.pushRouting) {
            RuleNotifier notifications = this.$notifications;
            if (notifications != null) {
                notifications.show(new RuleSummary(alertRule.title));
            }
        }
        // The target is the opposite of the captured rule's armed state.
        boolean z = !alertRule.armed;
        AlertRuleViewModel emitContinuation = this.$viewModel;
        UserSession session = emitContinuation.getSession();
        // Without a session no work is launched, but the notice may already have been shown.
        if (session != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(emitContinuation), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProbeResult(emitContinuation, session, alertRule, z));
        }
        return Unit.INSTANCE;
    }
}

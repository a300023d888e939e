/*
 * One-shot coroutine that keeps a HapticReporter in step with the desk's data-status state. When
 * not loading, it turns the current AlertResult into a label, reports the result when a force flag
 * is set or the label differs from the one stored last time, clears the force flag, and stores the
 * new label. All five states are shared with the screen that launched it, and the body never
 * suspends.
 */
package app.desk;

import app.quote.AlertResult;
import app.quote.Cached;
import app.quote.Live;
import app.quote.Unavailable;
import app.ui.HapticReporter;
import androidx.compose.runtime.MutableState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HapticReporter $repository;
    public final MutableState<Boolean> $isLoading;
    public final MutableState<AlertResult> $onToggleDataPanel;
    public final MutableState<Boolean> $dataPanel;
    public final MutableState<String> $status;

    public StatusSyncCoroutine(HapticReporter hapticReporter, MutableState<Boolean> mutableState, MutableState<AlertResult> mutableState2, MutableState<Boolean> mutableState3, MutableState<String> mutableState4, Continuation continuation) {
        super(2, continuation);
        this.$repository = hapticReporter;
        this.$isLoading = mutableState;
        this.$onToggleDataPanel = mutableState2;
        this.$dataPanel = mutableState3;
        this.$status = mutableState4;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StatusSyncCoroutine(this.$repository, this.$isLoading, this.$onToggleDataPanel, this.$dataPanel, this.$status, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh copy bound to the given continuation and runs its body directly; since
        // the body finishes without suspending, Unit is returned at once.
        StatusSyncCoroutine coroutine = (StatusSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        float f = FuturesDeskScreen.spacing;
        // While loading, nothing is reported and the stored label is left as is, so the next
        // comparison is made against the label from before loading.
        if (this.$isLoading.getValue().booleanValue()) {
            return Unit.INSTANCE;
        }
        AlertResult value = this.$onToggleDataPanel.getValue();
        String label;
        if (value instanceof Live) {
            label = "live";
        } else if (value instanceof Cached) {
            label = "cached";
        } else {
            // Any AlertResult other than Live, Cached or Unavailable throws
            // NoWhenBranchMatchedException.
            if (!(value instanceof Unavailable)) {
                throw new NoWhenBranchMatchedException();
            }
            label = "unavailable";
        }
        // Report when forced or when the status label changed since the last run.
        if (this.$dataPanel.getValue().booleanValue() || !label.equals(this.$status.getValue())) {
            this.$repository.report(this.$onToggleDataPanel.getValue());
            this.$dataPanel.setValue(Boolean.FALSE);
        }
        // Example: stored label cached and current value Live gives label live, which differs, so
        // Live is reported, the force flag cleared and live stored; a second run with Live and no
        // force flag reports nothing.
        this.$status.setValue(label);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda that forwards the toggle's checked value to the view model's setArmed, run once
 * through invoke with a coroutine scope. It never suspends. The toggle lives in a MutableState
 * holding a TwoWayAction, which is read at run time rather than at construction.
 */
package app.rules;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.List;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;

public final class ToggleChangeCoroutine extends SuspendLambda implements Function2 {
    public final boolean $enabled;
    public final boolean $armed;
    public final EmitContinuation $viewModel;
    public final MutableState $action$delegate;

    public ToggleChangeCoroutine(boolean z, boolean z2, EmitContinuation emitContinuation, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$armed = z2;
        this.$viewModel = emitContinuation;
        this.$action$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each created copy shares the captured flags, view model and state holder; only the
        // continuation is new.
        return new ToggleChangeCoroutine(this.$enabled, this.$armed, this.$viewModel, this.$action$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the fresh copy's body directly and returns Unit.
        ToggleChangeCoroutine toggleChangeCoroutine = (ToggleChangeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        toggleChangeCoroutine.invokeSuspend(unit);
        return unit;
    }

    // When both flags are set, pushes the toggle's current checked state to the view model.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.$enabled && this.$armed) {
            List list = RuleViews.CHAINS;
            // Reading through the state holder gives the latest checked value, so a toggle changed
            // after launch is still honoured. The holder must contain a TwoWayAction.
            boolean zChecked = ((TwoWayAction) this.$action$delegate.getValue()).checked;
            this.$viewModel.setArmed(zChecked);
        }
        return Unit.INSTANCE;
    }
}

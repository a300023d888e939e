package app.board;

import androidx.lifecycle.ViewModelKt;
import app.coroutines.CoroutineSingletons;
import app.ui.components.AppComponents;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.ContextSwitch;
import flows.FailureInfo;
import functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Each call launches a RefreshCoroutine2 in the view model's scope and returns without waiting for
 * it to finish.
 */
public final class LifecycleLaunchCoroutine extends SuspendLambda implements Function2 {
    public final WatchViewModel $viewModel;

    public LifecycleLaunchCoroutine(WatchViewModel watchViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = watchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LifecycleLaunchCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The FailureInfo argument passes only through create's cast. It is never stored or read.
        LifecycleLaunchCoroutine lifecycleLaunchCoroutine = (LifecycleLaunchCoroutine) create((FailureInfo) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lifecycleLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppComponents.throwIfFailure(obj);
        WatchViewModel watchViewModel = this.$viewModel;
        ContextSwitch.launch(ViewModelKt.getViewModelScope(watchViewModel), null, null, new RefreshCoroutine2(watchViewModel, null), 3);
        return Unit.INSTANCE;
    }
}

/*
 * A suspend block that, when run, starts a refresh job in the view model's scope and finishes at
 * once. invoke makes a fresh copy bound to the given continuation and runs it a single time.
 * invokeSuspend starts RefreshCoroutine2 with default start and returns Unit without waiting for
 * it. The refresh therefore outlives this block and ends with the view model's scope.
 */
package app.board;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class LifecycleLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchViewModel $viewModel;

    public LifecycleLaunchCoroutine(WatchViewModel watchViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = watchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is dropped: the copy only needs the view model, so the receiving
        // collector is never kept.
        return new LifecycleLaunchCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LifecycleLaunchCoroutine lifecycleLaunchCoroutine = (LifecycleLaunchCoroutine) create((FlowCollector) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lifecycleLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WatchViewModel watchViewModel = this.$viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(watchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine2(watchViewModel, null));
        return Unit.INSTANCE;
    }
}

/*
 * Runs as the body of a Compose effect coroutine. create rebinds the captured model and sink to a
 * new continuation, and invoke executes the body at once, without suspending.
 */
package app.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.quote.ChartModel;
import app.quote.Failed;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Coroutine body that reports HapticType.RiskRaised once per run when the captured model is a
 * failure.
 */
public final class RiskRaisedEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Only tested for being a Failed instance; every other ChartModel produces no event.
     */
    public final ChartModel risk;
    
    public final CommitEventSink sink;
    
    public RiskRaisedEffect(ChartModel risk, CommitEventSink sink, Continuation continuation) {
        super(2, continuation);
        this.risk = risk;
        this.sink = sink;
    }
    
    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        return new RiskRaisedEffect(this.risk, this.sink, continuation);
    }
    
    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((RiskRaisedEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the check, so no haptic is sent in that case.
        kotlin.ResultKt.throwOnFailure(result);
        if (this.risk instanceof Failed) {
            this.sink.onEvent(HapticType.RiskRaised);
        }
        return Unit.INSTANCE;
    }
}

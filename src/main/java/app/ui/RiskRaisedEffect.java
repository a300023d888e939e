package app.ui;

import app.coroutines.CoroutineSingletons;
import app.quote.ChartModel;
import app.quote.Failed;
import app.ui.components.AppComponents;
import concurrent.CoroutineScope;
import continuations.SuspendLambda;
import functions.Function2;
import kotlin.coroutines.Continuation;
import lang.Unit;

/**
 * Coroutine body that reports SinkEvent.RiskRaised once per run when the captured model is a
 * failure.
 */
public final class RiskRaisedEffect extends SuspendLambda implements Function2 {
    
    public final ChartModel risk;
    
    public final CommitEventSink sink;
    
    public RiskRaisedEffect(ChartModel risk, CommitEventSink sink, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.risk = risk;
        this.sink = sink;
    }
    
    @Override 
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance carrying the same risk and sink.
        return new RiskRaisedEffect(this.risk, this.sink, continuation);
    }
    
    @Override 
    public final Object invoke(Object scope, Object continuation) {
        return ((RiskRaisedEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppComponents.throwIfFailure(result);
        // Only a Failed instance triggers the event; any other model, or null, emits nothing.
        // There is no suspension point, so the body finishes in one call.
        if (this.risk instanceof Failed) {
            this.sink.onEvent(SinkEvent.RiskRaised);
        }
        return Unit.INSTANCE;
    }
}

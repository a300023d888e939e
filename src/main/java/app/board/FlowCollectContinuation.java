/*
 * Holds the resume state for a suspended FlowCollector.emit call. label and result keep its
 * progress, and invokeSuspend enters emit again with this object.
 */
package app.board;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector this$0;

    public FlowCollectContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever emit returns, so a further suspension passes straight back to the
        // caller.
        return this.this$0.emit(null, this);
    }
}

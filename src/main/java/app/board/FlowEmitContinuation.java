/*
 * Keeps what a suspended FlowCollector.emit call needs in order to resume. label tracks its
 * progress, result receives the resumed value, and invokeSuspend calls emit again with this
 * object.
 */
package app.board;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector this$0;

    public FlowEmitContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // emit's return value, including any suspension marker, goes straight back to whoever
        // resumed it.
        return this.this$0.emit(null, this);
    }
}

/*
 * Keeps the suspension state of a ValueCollector.emit call, which is just the label and the last
 * result. On resume, invokeSuspend records the incoming value, flags the label's sign bit and
 * re-enters emit with this continuation and a null value.
 */
package app.sync;

import app.flow.ValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitFetchContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final ValueCollector collector;

        public EmitFetchContinuation(ValueCollector flowCollector, Continuation continuation) {
            super(continuation);
            this.collector = flowCollector;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.collector.emit(null, this);
        }
    }

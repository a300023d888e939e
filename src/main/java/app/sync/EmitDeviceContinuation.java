/*
 * Resume state for ValueCollector.emit from app.flow, with only a label and the most recent
 * result. invokeSuspend stores the value it resumes with, sets label's sign bit so the call sees a
 * resume, and calls emit again with a null value.
 */
package app.sync;

import app.flow.ValueCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitDeviceContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final ValueCollector collector;

        public EmitDeviceContinuation(ValueCollector flowCollector, Continuation continuation) {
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

/*
 * Resume state for MappingCollector.emit, holding a label and the last result. invokeSuspend saves
 * the value it is resumed with, sets the sign bit of label and calls emit again, passing null for
 * the emitted value.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitPollContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final MappingCollector collector;

        public EmitPollContinuation(MappingCollector collector, Continuation continuation) {
            super(continuation);
            this.collector = collector;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.collector.emit(null, this);
        }
    }

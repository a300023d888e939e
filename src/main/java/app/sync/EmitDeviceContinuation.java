package app.sync;

import app.flow.ValueCollector;
import kotlin.coroutines.Continuation;
import N5.c_2;

    // Continuation subclass for function emit
    public final class EmitDeviceContinuation extends c_2 {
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
            // The sign bit in label marks this call as a resume, so emit continues from the stored
            // label and result.
            this.label |= Integer.MIN_VALUE;
            return this.collector.emit(null, this);
        }
    }

/*
 * Resume state for WatchlistMapper.emit that also keeps a downstream FlowCollector across the
 * suspension, beside the label and last result. invokeSuspend stores the resumed value, sets the
 * sign bit on label and re-enters emit with a null value and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitStreamContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public FlowCollector downstream;
        public final WatchlistMapper mapper;

        public EmitStreamContinuation(WatchlistMapper mapper, Continuation continuation) {
            super(continuation);
            this.mapper = mapper;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.mapper.emit(null, this);
        }
    }

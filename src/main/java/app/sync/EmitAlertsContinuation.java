/*
 * Resume state for WatchlistMapper.emit, holding only a label and the last result. invokeSuspend
 * keeps the value it is resumed with, marks label with its sign bit and calls emit again with a
 * null value and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitAlertsContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WatchlistMapper mapper;

        public EmitAlertsContinuation(WatchlistMapper mapper, Continuation continuation) {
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

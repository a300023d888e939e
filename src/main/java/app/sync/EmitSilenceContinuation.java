/*
 * Keeps the resume label and last result for WatchlistMapper.emit. invokeSuspend records the value
 * the coroutine resumes with, sets label's sign bit and calls emit again with a null value, so
 * only this continuation carries state into the call.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitSilenceContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WatchlistMapper mapper;

        public EmitSilenceContinuation(WatchlistMapper mapper, Continuation continuation) {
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

/*
 * Holds the label and latest result of a suspended WatchlistMapper.emit. On resume, invokeSuspend
 * saves the incoming value, flags label with its sign bit and calls emit again with null in place
 * of the emitted value.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function emit
    public final class EmitSyncContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WatchlistMapper mapper;

        public EmitSyncContinuation(WatchlistMapper mapper, Continuation continuation) {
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

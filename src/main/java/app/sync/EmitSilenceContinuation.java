package app.sync;

import kotlin.coroutines.Continuation;
import N5.c_2;

    // Continuation subclass for function emit
    public final class EmitSilenceContinuation extends c_2 {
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
            // Setting label's sign bit makes emit treat this as a resume and continue from the
            // stored step.
            this.label |= Integer.MIN_VALUE;
            return this.mapper.emit(null, this);
        }
    }

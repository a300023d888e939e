package app.sync;

import kotlin.coroutines.Continuation;
import N5.c_2;

    // Continuation subclass for function emit
    public final class EmitAlertsContinuation extends c_2 {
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
            // Flagging label's sign bit tells emit it is being resumed, so it reuses this object's
            // stored label and result.
            this.label |= Integer.MIN_VALUE;
            return this.mapper.emit(null, this);
        }
    }

package app.sync;

import N5.c_2;

    // Continuation subclass for function removeWatchItem
    public final class ArmContinuation extends c_2 {
        public Object result;
        public int label;
        public final WatchlistSync sync;

        public ArmContinuation(WatchlistSync sync, c_2 continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting label's sign bit tells removeWatchItem it is resuming, so it continues from
            // the stored step.
            this.label |= Integer.MIN_VALUE;
            return this.sync.removeWatchItem(null, null, this);
        }
    }

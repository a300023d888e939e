package app.sync;

import N5.c_2;

    // Continuation subclass for function upsertItem
    public final class RefreshContinuation extends c_2 {
        public Object result;
        public int label;
        public final WatchlistSync sync;

        public RefreshContinuation(WatchlistSync sync, c_2 continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Flagging label's sign bit makes upsertItem continue from the stored step rather than
            // start again.
            this.label |= Integer.MIN_VALUE;
            return this.sync.upsertItem(null, null, this);
        }
    }

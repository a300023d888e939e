package app.sync;

import java.util.List;
import N5.c_2;

    // Continuation subclass for function syncWatchlist
    public final class CollectAlertsContinuation extends c_2 {
        /**
         * attempt and retries persist across suspensions, so the retry position is kept when
         * syncWatchlist resumes.
         */
        public int attempt;
        public int retries;
        public WatchlistSync savedSync;
        public Object first;
        public Object second;
        public Object third;
        public int count;
        public List items;
        public int index;
        public int label;
        public final WatchlistSync sync;
        public Object result;
        public String id;

        public CollectAlertsContinuation(WatchlistSync sync, c_2 continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit marks a resume, so syncWatchlist continues from the stored step.
            this.label |= Integer.MIN_VALUE;
            return this.sync.syncWatchlist(null, this);
        }
    }

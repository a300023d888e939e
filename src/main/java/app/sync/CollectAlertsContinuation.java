/*
 * Stores the locals of WatchlistSync.syncWatchlist between suspensions. These are attempt and
 * retries counters, a List of items with an index and a count, three untyped slots and an id,
 * alongside the resume label. On resume, invokeSuspend saves the incoming value, sets label's sign
 * bit and re-enters syncWatchlist with a null first argument.
 */
package app.sync;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function syncWatchlist
    public final class CollectAlertsContinuation extends ContinuationImpl {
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

        public CollectAlertsContinuation(WatchlistSync sync, Continuation continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.sync.syncWatchlist(null, this);
        }
    }

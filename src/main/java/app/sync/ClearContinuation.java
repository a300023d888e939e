/*
 * Carries the suspended state of WatchlistSync.syncGroup, including a WatchKey, a watchId string,
 * a saved WatchlistSync and a saved value, next to the resume label. invokeSuspend records the
 * resumed value, sets the sign bit of label and calls syncGroup again with null for its three
 * other arguments.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function syncGroup
    public final class ClearContinuation extends ContinuationImpl {
        public Object result;
        public WatchKey key;
        public int label;
        public WatchlistSync savedSync;
        public final WatchlistSync sync;
        public Object saved;
        public String watchId;

        public ClearContinuation(WatchlistSync sync, Continuation continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.sync.syncGroup(null, null, null, this);
        }
    }

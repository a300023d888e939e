/*
 * Resume state for WatchlistSync.upsertItem, holding only a label and the last result.
 * invokeSuspend saves the incoming value, sets the sign bit on label and re-enters upsertItem with
 * null for both data arguments and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function upsertItem
    public final class RefreshContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WatchlistSync sync;

        public RefreshContinuation(WatchlistSync sync, Continuation continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.sync.upsertItem(null, null, this);
        }
    }

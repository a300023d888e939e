/*
 * Keeps the resume label and last result for WatchlistSync.removeWatchItem. invokeSuspend stores
 * the value it is resumed with, sets label's sign bit and re-enters removeWatchItem with this
 * continuation, passing null for both other arguments.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function removeWatchItem
    public final class ArmContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WatchlistSync sync;

        public ArmContinuation(WatchlistSync sync, Continuation continuation) {
            super(continuation);
            this.sync = sync;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.sync.removeWatchItem(null, null, this);
        }
    }

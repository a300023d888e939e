/*
 * Holds the state of a suspended WorldRepository.loadCachedSnapshot: a saved repository, the
 * resume label and the last result. invokeSuspend stores the value it is resumed with, sets
 * label's sign bit and re-enters loadCachedSnapshot, whose only argument is this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function loadCachedSnapshot
    public final class SyncRunContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public WorldRepository savedRepo;
        public final WorldRepository repo;

        public SyncRunContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.loadCachedSnapshot(this);
        }
    }

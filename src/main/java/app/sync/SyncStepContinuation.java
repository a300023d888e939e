/*
 * Keeps the locals of WorldRepository.fetchPrismSnapshot across suspensions: a Cached value, two
 * untyped slots, firstValue and secondValue, and a saved repository, plus the resume label and
 * result. On resume, invokeSuspend records the incoming value, sets the sign bit on label and
 * calls fetchPrismSnapshot again with this continuation.
 */
package app.sync;

import app.quote.Cached;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function fetchPrismSnapshot
    public final class SyncStepContinuation extends ContinuationImpl {
        public Cached cached;
        public Object firstValue;
        public Object secondValue;
        public Object result;
        public int label;
        public WorldRepository savedRepo;
        public final WorldRepository repo;

        public SyncStepContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.fetchPrismSnapshot(this);
        }
    }

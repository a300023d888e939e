/*
 * Holds the label and latest result for WorldRepository.loadEtag while it is suspended. On resume,
 * invokeSuspend saves the incoming value, flags label's sign bit and calls loadEtag again with
 * this continuation as its only argument.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function loadEtag
    public final class LoadContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public LoadContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.loadEtag(this);
        }
    }

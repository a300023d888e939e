/*
 * Holds the label and latest result of a suspended WorldRepository.ignoreNotFound. On resume,
 * invokeSuspend stores the value, marks label with its sign bit and calls ignoreNotFound again
 * with a null first argument and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function ignoreNotFound
    public final class SaveContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public SaveContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.ignoreNotFound(null, this);
        }
    }

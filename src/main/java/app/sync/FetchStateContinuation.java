/*
 * Keeps the label and result of a suspended WorldRepository.syncRemote. When resumed,
 * invokeSuspend records the value, marks label with its sign bit and calls syncRemote again with a
 * null first argument and this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function syncRemote
    public final class FetchStateContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public FetchStateContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.syncRemote(null, this);
        }
    }

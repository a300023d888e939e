/*
 * Resume state for WorldRepository.sendHeartbeat, made of a label and the last result.
 * invokeSuspend stores the value the coroutine resumes with, sets the sign bit of label and
 * re-enters sendHeartbeat, whose only argument is this continuation.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function sendHeartbeat
    public final class FetchAlertsContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public FetchAlertsContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.sendHeartbeat(this);
        }
    }

/*
 * Resume state for Notifier.dispatch, holding a label and the last result. invokeSuspend stores
 * the value it is resumed with, sets the sign bit on label and re-enters dispatch with null for
 * both leading arguments and this continuation.
 */
package app.sync;

import app.notify.Notifier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function dispatch
    public final class InvokeSyncContinuation extends ContinuationImpl {
        public Object result;
        public int label;
        public final Notifier notifier;

        public InvokeSyncContinuation(Notifier notifier, Continuation continuation) {
            super(continuation);
            this.notifier = notifier;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.notifier.dispatch(null, null, this);
        }
    }

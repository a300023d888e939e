/*
 * Holds the suspended state for SharedImageReader.recognizeTextFromUri. On resume it records the
 * result and label, then calls that method again with itself as the continuation.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharedImageReader session;

    public SessionCheckContinuation(SharedImageReader reader, ContinuationImpl completion) {
        super(completion);
        this.session = reader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed state before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Whatever the call returns, including COROUTINE_SUSPENDED, goes straight back to the
        // resumer.
        return this.session.recognizeTextFromUri(null, null, this);
    }
}

/*
 * Holds the resume state for a suspended emit on a CollectingSink: invokeSuspend records the
 * result, sets the sign bit of label, and re-enters emit with a null value and this continuation.
 */
package app.main;

import app.flow.CollectingSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectingContinuation extends ContinuationImpl {
    public final CollectingSink collector;
    public Object result;
    public int label;

    public CollectingContinuation(CollectingSink collectingSink, Continuation continuation) {
        super(continuation);
        this.collector = collectingSink;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

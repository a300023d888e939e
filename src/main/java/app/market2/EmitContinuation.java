/*
 * Continuation for a suspending BreadthDtoCompanion.emit call. On resume it saves the result,
 * marks itself as resuming, and calls emit again with null and itself, so emit can continue from
 * its saved label.
 */
package app.market2;

import app.breadth.BreadthDtoCompanion;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BreadthDtoCompanion collector;

    public EmitContinuation(BreadthDtoCompanion collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells emit that this continuation is resuming, so emit reuses it instead of
        // wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

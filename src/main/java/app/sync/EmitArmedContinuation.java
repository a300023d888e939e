/*
 * Holds the label and result for a suspended WatchlistMapper.emit. When resumed, invokeSuspend
 * saves the value, sets the sign bit on label and re-enters emit with null as the value argument.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation subclass for function emit
public final class EmitArmedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WatchlistMapper mapper;

    public EmitArmedContinuation(WatchlistMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}

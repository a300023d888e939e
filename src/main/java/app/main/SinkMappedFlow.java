/*
 * Wraps an upstream FlowCollectorFactory so that collecting it feeds the upstream into a
 * CollectingSink built around the caller's FailureInfo, with kind choosing the sink's mode. The
 * upstream result passes through unchanged when it is the suspension marker and is otherwise
 * replaced by Unit.
 */
package app.main;

import app.flow.CollectingSink;
import app.stream.FailureInfo;
import app.stream.FlowCollectorFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SinkMappedFlow implements FlowCollectorFactory {
    public final int kind;
    public final FlowCollectorFactory upstream;

    public SinkMappedFlow(FlowCollectorFactory flowCollectorFactory, int n) {
        this.kind = n;
        this.upstream = flowCollectorFactory;
    }

    @Override
    public final Object collect(FailureInfo failureInfo, Continuation continuation) {
        // Kind 0 selects mode 3, kind 1 mode 4, and any other value mode 5; a SinkMappedFlow built
        // with 7, for example, ends in the default branch with mode 5.
        switch (this.kind) {
            default: {
                CollectingSink collectingSink = new CollectingSink(failureInfo, 5);
                Object object = this.upstream.collect(collectingSink, continuation);
                // Returning the suspension marker unchanged lets the caller suspend; a completed
                // collection reports Unit whatever upstream returned.
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
            case 1: {
                CollectingSink collectingSink = new CollectingSink(failureInfo, 4);
                Object object = this.upstream.collect(collectingSink, continuation);
                if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object = Unit.INSTANCE;
                }
                return object;
            }
            // Kind 0 falls out of the switch into the mode 3 code below.
            case 0: 
        }
        CollectingSink collectingSink = new CollectingSink(failureInfo, 3);
        Object object = this.upstream.collect(collectingSink, continuation);
        if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
            object = Unit.INSTANCE;
        }
        return object;
    }
}

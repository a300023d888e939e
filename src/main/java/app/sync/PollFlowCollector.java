/*
 * Wraps an upstream Flow so that collecting it sends every upstream value through a
 * MappingCollector bound to the downstream collector. Variant 0 builds the collector in mode 0,
 * and any other variant uses mode 1. A new MappingCollector is made per collect call, and the
 * value the upstream finishes with is dropped.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

    // Flow that collects the upstream through a MappingCollector; variant selects the mapping
    public final class PollFlowCollector implements Flow {
        /**
         * Only 0 is checked, so 1, 2 or -1 all choose mode 1.
         */
        public final int variant;
        public final Flow upstream;

        public PollFlowCollector(Flow requestSource, int i) {
            this.variant = i;
            this.upstream = requestSource;
        }

        @Override
        public final Object collect(FlowCollector downstream, Continuation continuation) {
            switch (variant) {
                case 0:
                    {
                        MappingCollector collector = new MappingCollector(downstream, 0);
                        // The caller's continuation is passed through, so if the upstream
                        // suspends, this collect suspends with it.
                        Object result = this.upstream.collect(collector, continuation);
                        // A suspended upstream result must be returned as is so the caller waits;
                        // completion yields Unit.INSTANCE.
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
                default:
                    {
                        MappingCollector collector = new MappingCollector(downstream, 1);
                        Object result = this.upstream.collect(collector, continuation);
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
            }
        }
    }

/*
 * Turns an upstream Flow into a new Flow by collecting it through a WatchlistMapper that forwards
 * to the downstream collector, using the repository and a mapper mode picked by variant. Variant 0
 * uses mode 0, variant 1 uses mode 1, and any other value uses mode 2. Nothing runs until collect
 * is called, and each collect builds a fresh mapper. The value the upstream completes with is
 * dropped.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

    // Flow that collects the upstream through a WatchlistMapper; variant selects the mapping
    public final class AlertFlowCollector implements Flow {
        /**
         * Values other than 0 and 1 fall to the default branch, so for example 7 behaves the same
         * as 2.
         */
        public final int variant;
        public final Flow upstream;
        public final WorldRepository repo;

        public AlertFlowCollector(Flow requestSource, WorldRepository worldRepository, int i) {
            this.variant = i;
            this.upstream = requestSource;
            this.repo = worldRepository;
        }

        @Override
        public final Object collect(FlowCollector downstream, Continuation continuation) {
            switch (variant) {
                case 0:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 0);
                        // The caller's continuation is handed straight to the upstream, so a
                        // suspension anywhere upstream also suspends this collect.
                        Object result = this.upstream.collect(mapper, continuation);
                        // COROUTINE_SUSPENDED must go back unchanged so the caller waits; any
                        // completed upstream result is replaced by Unit.INSTANCE.
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
                case 1:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 1);
                        Object result = this.upstream.collect(mapper, continuation);
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
                default:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 2);
                        Object result = this.upstream.collect(mapper, continuation);
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
            }
        }
    }

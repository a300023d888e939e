/*
 * Builds a Flow that, when collected, runs the upstream Flow through a WatchlistMapper writing to
 * the downstream collector, together with the repository. Variant 0 uses mapper mode 3 and any
 * other variant uses mode 4, which are separate from the modes AlertFlowCollector picks. Each
 * collect call makes its own mapper, and the upstream's completion value is dropped.
 */
package app.sync;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

    // Flow that collects the upstream through a WatchlistMapper; variant selects the mapping
    public final class SyncFlowCollector implements Flow {
        /**
         * Only 0 is tested, so every nonzero value, negatives included, selects mode 4.
         */
        public final int variant;
        public final Flow upstream;
        public final WorldRepository repo;

        public SyncFlowCollector(Flow flowSource, WorldRepository worldRepository, int i) {
            this.variant = i;
            this.upstream = flowSource;
            this.repo = worldRepository;
        }

        @Override
        public final Object collect(FlowCollector downstream, Continuation continuation) {
            switch (variant) {
                case 0:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 3);
                        // The caller's continuation goes straight to the upstream, so a suspension
                        // there suspends this collect as well.
                        Object result = this.upstream.collect(mapper, continuation);
                        // COROUTINE_SUSPENDED passes through unchanged; any completed result
                        // becomes Unit.INSTANCE.
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
                default:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 4);
                        Object result = this.upstream.collect(mapper, continuation);
                        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                    }
            }
        }
    }

package app.sync;

import kotlin.coroutines.Continuation;

    // Flow that collects the upstream through a WatchlistMapper; variant selects the mapping
    public final class SyncFlowCollector implements k6.h_2 {
        public final int variant;
        public final k6.g_2 upstream;
        public final WorldRepository repo;

        public SyncFlowCollector(k6.g_2 flowSource, WorldRepository worldRepository, int i) {
            this.variant = i;
            this.upstream = flowSource;
            this.repo = worldRepository;
        }

        @Override
        public final Object a(k6.i downstream, Continuation continuation) {
            // Variant 0 maps to WatchlistMapper mode 3 and anything else to mode 4, so these never
            // overlap AlertFlowCollector's modes 0 to 2.
            switch (variant) {
                case 0:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 3);
                        Object result = this.upstream.a(mapper, continuation);
                        // COROUTINE_SUSPENDED passes through unchanged; any completed result
                        // becomes G5.D_2.a.
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
                default:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 4);
                        Object result = this.upstream.a(mapper, continuation);
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
            }
        }
    }

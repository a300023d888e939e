package app.sync;

import kotlin.coroutines.Continuation;

    // Flow that collects the upstream through a WatchlistMapper; variant selects the mapping
    public final class AlertFlowCollector implements k6.h_2 {
        public final int variant;
        public final e3.k_2 upstream;
        public final WorldRepository repo;

        public AlertFlowCollector(e3.k_2 requestSource, WorldRepository worldRepository, int i) {
            this.variant = i;
            this.upstream = requestSource;
            this.repo = worldRepository;
        }

        @Override
        public final Object a(k6.i downstream, Continuation continuation) {
            // The variant only chooses the WatchlistMapper mode: 0 and 1 pass through, and any
            // other value becomes mode 2.
            switch (variant) {
                case 0:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 0);
                        Object result = this.upstream.a(mapper, continuation);
                        // COROUTINE_SUSPENDED must go back unchanged so the caller waits; any
                        // completed upstream result is replaced by G5.D_2.a.
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
                case 1:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 1);
                        Object result = this.upstream.a(mapper, continuation);
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
                default:
                    {
                        WatchlistMapper mapper = new WatchlistMapper(downstream, this.repo, 2);
                        Object result = this.upstream.a(mapper, continuation);
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
            }
        }
    }

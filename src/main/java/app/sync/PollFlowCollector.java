package app.sync;

import kotlin.coroutines.Continuation;

    // Flow that collects the upstream through a MappingCollector; variant selects the mapping
    public final class PollFlowCollector implements k6.h_2 {
        public final int variant;
        public final e3.k_2 upstream;

        public PollFlowCollector(e3.k_2 requestSource, int i) {
            this.variant = i;
            this.upstream = requestSource;
        }

        @Override
        public final Object a(k6.i downstream, Continuation continuation) {
            // Variant 0 builds MappingCollector mode 0, and every other value uses mode 1.
            switch (variant) {
                case 0:
                    {
                        MappingCollector collector = new MappingCollector(downstream, 0);
                        Object result = this.upstream.a(collector, continuation);
                        // A suspended upstream result must be returned as is so the caller waits;
                        // completion yields G5.D_2.a.
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
                default:
                    {
                        MappingCollector collector = new MappingCollector(downstream, 1);
                        Object result = this.upstream.a(collector, continuation);
                        return result == M5.a_2.COROUTINE_SUSPENDED ? result : G5.D_2.a;
                    }
            }
        }
    }

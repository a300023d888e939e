package app.sync;

import N5.c_2;

    // Continuation subclass for function loadEtag
    public final class LoadContinuation extends c_2 {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public LoadContinuation(WorldRepository repo, c_2 continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit in label makes loadEtag resume from the stored step and result.
            this.label |= Integer.MIN_VALUE;
            return this.repo.loadEtag(this);
        }
    }

package app.sync;

import N5.c_2;

    // Continuation subclass for function syncRemote
    public final class FetchStateContinuation extends c_2 {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public FetchStateContinuation(WorldRepository repo, c_2 continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Setting label's sign bit tells syncRemote this is a resume, so it continues from
            // this object's saved state.
            this.label |= Integer.MIN_VALUE;
            return this.repo.syncRemote(null, this);
        }
    }

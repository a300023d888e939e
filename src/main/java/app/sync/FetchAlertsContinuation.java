package app.sync;

import N5.c_2;

    // Continuation subclass for function sendHeartbeat
    public final class FetchAlertsContinuation extends c_2 {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public FetchAlertsContinuation(WorldRepository repo, c_2 continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit in label marks a resume, so sendHeartbeat continues from the stored
            // step instead of starting over.
            this.label |= Integer.MIN_VALUE;
            return this.repo.sendHeartbeat(this);
        }
    }

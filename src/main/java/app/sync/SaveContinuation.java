package app.sync;

import N5.c_2;

    // Continuation subclass for function ignoreNotFound
    public final class SaveContinuation extends c_2 {
        public Object result;
        public int label;
        public final WorldRepository repo;

        public SaveContinuation(WorldRepository repo, c_2 continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Flagging label's sign bit makes ignoreNotFound resume from this object's saved step
            // and result.
            this.label |= Integer.MIN_VALUE;
            return WorldRepository.ignoreNotFound(this.repo, null, this);
        }
    }

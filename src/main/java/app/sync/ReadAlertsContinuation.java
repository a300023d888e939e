/*
 * Keeps the suspended state of WorldRepository.findCachedItem: an Iterator, an id string and a
 * saved repository, plus the resume label and last result. invokeSuspend stores the value the
 * coroutine resumes with, sets label's sign bit and calls findCachedItem again with null for its
 * two other arguments.
 */
package app.sync;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function findCachedItem
    public final class ReadAlertsContinuation extends ContinuationImpl {
        public Iterator iterator;
        public String id;
        public WorldRepository savedRepo;
        public final WorldRepository repo;
        public Object result;
        public int label;

        public ReadAlertsContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.findCachedItem(null, null, this);
        }
    }

/*
 * Saves the locals of WorldRepository.cacheItems across suspensions. These are two Collections,
 * assets and rows, an Iterator with the current MarketAsset, index and size, a timestamp, a
 * PrismSnapshot and a saved repository, next to the resume label. invokeSuspend stores the value
 * it is resumed with, sets the sign bit of label and re-enters cacheItems with a null first
 * argument.
 */
package app.sync;

import app.dashboard.MarketAsset;
import app.dashboard.PrismSnapshot;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

    // Continuation subclass for function cacheItems
    public final class MergeAlertsContinuation extends ContinuationImpl {
        public Collection assets;
        public Collection rows;
        public MarketAsset asset;
        public Iterator iterator;
        public WorldRepository savedRepo;
        public long timestamp;
        public final WorldRepository repo;
        public int index;
        public int label;
        public int size;
        public Object result;
        public PrismSnapshot snapshot;

        public MergeAlertsContinuation(WorldRepository repo, Continuation continuation) {
            super(continuation);
            this.repo = repo;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return this.repo.cacheItems(null, this);
        }
    }

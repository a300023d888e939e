/*
 * Tears down every LoaderInfo in its list when cleared. Each host's load is cancelled, its last
 * observer detached and its listener unregistered after checking that it belongs to that info. The
 * host's flags are then reset, and finally the list is emptied. FACTORY creates instances.
 */
package loader;

import androidx.lifecycle.g0_2;

import app.compat.TwoWayAction;
import collections.ObserverList;
import loading.TaskHost;

public class LoaderViewModel extends g0_2 {
   public static final LoaderViewModelFactory FACTORY = new LoaderViewModelFactory();
   public final ObserverList observers = new ObserverList(0);
   public boolean started = false;

   @Override
   public final void onCleared() {
      int infoCount = this.observers.size();

      for (int index = 0; index < infoCount; index++) {
         // Each stored value must be a LoaderInfo; any other type throws ClassCastException.
         LoaderInfo info = (LoaderInfo) this.observers.valueAt(index);
         TaskHost loader = info.loader;
         loader.cancelLoad();
         loader.abandoned = true;
         TwoWayAction observer = info.lastResult;
         if (observer != null) {
            info.i(observer);
         }
         LoaderInfo listener = loader.listener;
         // A host whose listener is null or belongs to another info throws here. That stops the
         // loop and leaves later hosts and the list untouched.
         if (listener == null) {
            throw new IllegalStateException("No listener register");
         }
         if (listener != info) {
            throw new IllegalArgumentException("Attempting to unregister the wrong listener");
         }
         loader.listener = null;
         if (observer != null) {
            boolean delivered = observer.delivered;
         }
         // After this the host reads as reset, with started, abandoned and contentChanged all
         // false, even though abandoned was set true earlier in the same pass.
         loader.reset = true;
         loader.started = false;
         loader.abandoned = false;
         loader.contentChanged = false;
      }

      // Empties the list in place
      int count = this.observers.count;
      Object[] values = this.observers.values;
      for (int index = 0; index < count; index++) {
         // Slots are nulled rather than only resetting the count, so the list stops referencing
         // the infos.
         values[index] = null;
      }
      this.observers.count = 0;
      this.observers.garbage = false;
   }
}

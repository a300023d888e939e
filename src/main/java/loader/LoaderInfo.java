/*
 * Binds one TaskHost to a single listener and drives the host's state flags. Construction
 * registers the instance as the host's only listener. g marks the host started and schedules a
 * fresh LoadTask, h clears started, and i drops the stored source and lastResult after the
 * inherited handling. reconnect reuses that stored pair only while both are set.
 */
package loader;

import androidx.lifecycle.I_2;
import androidx.lifecycle.J_2;
import androidx.lifecycle.y_2;

import app.compat.TwoWayAction;
import app.mapping.LoaderFormatter;
import jobs.LoadTask;
import loading.TaskHost;

public final class LoaderInfo extends I_2 {
   public final TaskHost loader;
   public y_2 source;
   public TwoWayAction lastResult;

   /**
    * Throws IllegalStateException when the host already has a listener. A TaskHost can therefore
    * be wrapped by only one LoaderInfo at a time, until its listener field is cleared.
    */
   public LoaderInfo(TaskHost loader) {
      this.loader = loader;
      if (loader.listener != null) {
         throw new IllegalStateException("There is already a listener registered");
      }
      loader.listener = this;
   }

   // Marks the loader started and runs a fresh load task
   @Override
   public final void g() {
      TaskHost loader = this.loader;
      loader.started = true;
      loader.reset = false;
      loader.abandoned = false;
      // Remaining permits are drained and any running load is cancelled before the new task is
      // created, so the new LoadTask starts from an empty semaphore.
      loader.semaphore.drainPermits();
      loader.cancelLoad();
      loader.task = new LoadTask(loader);
      loader.executePendingTask();
   }

   @Override
   public final void h() {
      // Only the started flag changes; no load is cancelled here.
      this.loader.started = false;
   }

   @Override
   public final void i(J_2 observer) {
      super.i(observer);
      this.source = null;
      this.lastResult = null;
   }

   public final void reconnect() {
      final y_2 localSource = this.source;
      final TwoWayAction localObserver = this.lastResult;
      // Both must be non-null. After i has cleared them, reconnect does nothing.
      if (localSource != null && localObserver != null) {
         super.i(localObserver);
         this.e(localSource, localObserver);
      }
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder(64);
      sb.append("LoaderInfo{");
      sb.append(Integer.toHexString(System.identityHashCode(this)));
      sb.append(" #");
      // The id is always written as 0, so the text reads like "LoaderInfo{1b6d3586 #0 : " followed
      // by the state from LoaderFormatter and "}}".
      sb.append(0);
      sb.append(" : ");
      LoaderFormatter.appendState(this.loader, sb);
      sb.append("}}");
      return sb.toString();
   }
}

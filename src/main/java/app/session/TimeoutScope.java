/*
 * Coroutine scope that keeps a single moving deadline. startTimer either cancels the scope at once
 * for a non-positive timeout, or records a deadline no later than the current one and launches a
 * TimeoutBody job in place of the previous one. remainingTime reports what is left of that
 * deadline.
 */
package app.session;

import app.clock.TimeSource;
import app.coroutine.ChildJob;
import app.coroutine.ContextSwitch;
import app.coroutine.CoroutineScope;
import app.coroutine.Job;
import app.mapping.DurationConversions;
import app.time.Duration;
import app.time.DurationUnit;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;

public final class TimeoutScope implements CoroutineScope {
   public final TimeSource clock;
   public final CoroutineScope scope;
   public final TimeoutTask task;
   /**
    * Holds the currently running timer job, swapped atomically in startTimer.
    */
   public final AtomicReference job;
   public final CoroutineScope parent;
   /**
    * Deadline in epoch milliseconds, null until the first accepted timer.
    */
   public final AtomicReference deadline;

   public TimeoutScope(final CoroutineScope parent, final TimeSource clock, final CoroutineScope scope, final TimeoutTask task, final AtomicReference job) {
      this.clock = clock;
      this.scope = scope;
      this.task = task;
      this.job = job;
      this.parent = parent;
      this.deadline = new AtomicReference((Object)null);
   }

   public CoroutineContext getCoroutineContext() {
      return this.parent.getCoroutineContext();
   }

   public final long remainingTime() {
      Long deadlineMillis = (Long)this.deadline.get();
      if (deadlineMillis != null) {
         // For example, a deadline 3000 ms ahead gives a 3000 ms Duration, and a past deadline
         // gives a negative one.
         long remaining = deadlineMillis - System.currentTimeMillis();
         int flags = Duration.FLAGS;
         return DurationConversions.toDuration(remaining, DurationUnit.MILLISECONDS);
      }
      // Without a deadline there is no limit yet
      return Duration.INFINITE;
   }

   public final void startTimer(long timeout) {
      // A timeout of zero or less cancels the scope at once with a TimeoutCancellation that
      // carries the task's hash.
      if (Duration.toMillis(timeout) <= 0L) {
         int hashCode = this.task.hashCode();
         ContextSwitch.cancel(this.scope, new TimeoutCancellation("Timed out immediately", hashCode));
      } else if (Duration.compare(this.remainingTime(), timeout) >= 0) {
         // Only a timeout ending no later than the current deadline replaces it
         AtomicReference deadlineRef = this.deadline;
         // For example, with 10 s left, a 5 s request moves the deadline to now plus 5 s, while a
         // 20 s request is ignored. With no deadline the remaining time is infinite, so the first
         // request is always accepted.
         long now = System.currentTimeMillis();
         deadlineRef.set(Duration.toMillis(timeout) + now);
         Job launched = ContextSwitch.launch(this.scope, null, null, new TimeoutBody(this, this.clock, this.scope, this.task, null), 3);
         // Cancelling the previous job after the swap leaves only one timer body running.
         ChildJob previous = (ChildJob)this.job.getAndSet(launched);
         if (previous != null) {
            previous.cancel(null);
         }
      }

   }
}

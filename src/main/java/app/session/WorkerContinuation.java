/*
 * Saved state for a suspended SessionWorker c call. On resume it stores the result, sets the sign
 * bit of label to mark a resume, and enters worker.c again with this frame.
 */
package app.session;

import androidx.glance.session.SessionWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WorkerContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SessionWorker worker;

   public WorkerContinuation(final SessionWorker worker, final ContinuationImpl completion) {
      super(completion);
      this.worker = worker;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.worker.c(this);
   }
}

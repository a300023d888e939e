/*
 * Saved state for a suspended ProgressKt.launchInit call, which holds context, key, session,
 * owner, job, entry and registration between suspensions.
 */
package app.session;

import app.coroutine.Job;
import app.mapping.ProgressKt;
import app.state.ContextEntry;
import app.state.StateRegistration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
   public Object context;
   public Object value;
   public Object key;
   public Object session;
   public SessionContext owner;
   public Job job;
   public ContextEntry entry;
   public StateRegistration registration;
   public Object result;
   public int label;

   public StartContinuation(Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label to mark a resume, then enters launchInit again with null
      // arguments and this frame.
      this.label |= Integer.MIN_VALUE;
      return ProgressKt.launchInit(null, null, null, null, null, this);
   }
}

/*
 * Saved state for a suspended SessionOwner.loadContext call. On resume it stores the result, sets
 * the sign bit of label to mark a resume under Kotlin's convention, and enters loadContext again
 * with null arguments and this frame.
 */
package app.session;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
   public SessionOwner owner;
   public Context context;
   public Object result;
   public int label;
   public final SessionOwner owner2;

   public ContextContinuation(final SessionOwner owner, final ContinuationImpl completion) {
      super(completion);
      this.owner2 = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner2.loadContext(null, null, this);
   }
}

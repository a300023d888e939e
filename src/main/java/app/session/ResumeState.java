/*
 * Saved state for a suspended RetryKt.awaitNonDuplicate call that keeps the block between
 * suspensions. Resuming sets the sign bit of label and enters awaitNonDuplicate again.
 */
package app.session;

import app.mapping.RetryKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResumeState extends ContinuationImpl {
   public Function2 block;
   public Object result;
   public int label;

   public ResumeState(Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return RetryKt.awaitNonDuplicate(null, null, this);
   }
}

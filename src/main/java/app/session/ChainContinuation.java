/*
 * Saved state for a suspended SessionOwner.load call. The owner, name and label fields hold where
 * the call stopped, and invokeSuspend resumes it by entering load again.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChainContinuation extends ContinuationImpl {
   public SessionOwner owner;
   public String name;
   public Object result;
   public int label;
   public final SessionOwner owner2;

   public ChainContinuation(final SessionOwner owner, final ContinuationImpl completion) {
      super(completion);
      this.owner2 = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume, as Kotlin's state machines expect.
      this.label |= Integer.MIN_VALUE;
      return this.owner2.load(null, null, this);
   }
}

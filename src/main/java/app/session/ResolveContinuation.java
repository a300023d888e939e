/*
 * Saved state for a suspended DeviceSessionsDtoCompanion.resolve call, which keeps the value,
 * action and SyncLock between suspensions.
 */
package app.session;

import app.sync.SyncLock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class ResolveContinuation extends ContinuationImpl {
   public Object value;
   public Function2 action;
   public SyncLock lock;
   public Object result;
   public int label;
   public final DeviceSessionsDtoCompanion owner;

   public ResolveContinuation(final DeviceSessionsDtoCompanion owner, final Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume, so resolve is entered again with a null argument and
      // this saved frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolve(null, this);
   }
}

/*
 * Suspend function that takes a SessionOwner and returns the ContextAction stored in its sessions
 * under the worker's k key. create stores the owner in item, and invokeSuspend does the lookup
 * without suspending.
 */
package app.session;

import androidx.glance.session.SessionWorker;

import app.actions.ContextAction;
import app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SessionLookupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object item;
   public final SessionWorker worker;

   public SessionLookupLambda(final SessionWorker worker, final Continuation completion) {
      super(2, completion);
      this.worker = worker;
   }

   public final Continuation create(final Object value, final Continuation completion) {
      SessionLookupLambda lambda = new SessionLookupLambda(this.worker, completion);
      // The item must be a SessionOwner, or the cast in invokeSuspend fails.
      lambda.item = value;
      return (Continuation)lambda;
   }

   public final Object invoke(final Object owner, final Object completion) {
      // Each call runs on a new instance, so separate lookups never share item.
      return ((SessionLookupLambda)this.create(owner, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppComponents.throwIfFailure(result);
      SessionOwner owner = (SessionOwner)this.item;
      String key = this.worker.k;
      // The result is cast to ContextAction, so a stored value of any other type throws
      // ClassCastException.
      return (ContextAction)owner.sessions.get(key);
   }
}

/*
 * Two-argument suspend function that returns its first argument, a Boolean, unchanged. create
 * copies the flag into a new instance, and invokeSuspend hands it back boxed without suspending.
 */
package app.session;

import app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public boolean flag;

   public BooleanSuspendLambda(final int arity, final Continuation completion) {
      super(arity, completion);
   }

   public final Continuation create(final Object value, final Continuation completion) {
      BooleanSuspendLambda lambda = new BooleanSuspendLambda(2, completion);
      // The value must be a non-null Boolean; anything else fails with a cast or null-pointer
      // exception.
      lambda.flag = ((Boolean)value).booleanValue();
      return (Continuation)lambda;
   }

   /**
    * Each call works on a new instance, so the flag of the instance being invoked is never
    * overwritten.
    */
   public final Object invoke(final Object value, final Object completion) {
      return ((BooleanSuspendLambda)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppComponents.throwIfFailure(result);
      return Boolean.valueOf(this.flag);
   }
}

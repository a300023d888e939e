/*
 * One-argument suspend function that reads a timeout value from its SessionWorker and passes it to
 * TimeoutScope.startTimer, which may replace the scope's deadline or cancel the scope at once.
 */
package app.session;

import androidx.glance.session.SessionWorker;

import app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class TimeoutLambda extends SuspendLambda implements Function1<Object, Object> {
   public final TimeoutScope timeout;
   public final SessionWorker worker;

   public TimeoutLambda(final TimeoutScope timeout, final SessionWorker worker, final Continuation completion) {
      super(1, completion);
      this.timeout = timeout;
      this.worker = worker;
   }

   public final Continuation create(final Continuation completion) {
      return (Continuation)(new TimeoutLambda(this.timeout, this.worker, completion));
   }

   /**
    * Runs on a copy made by create and returns Unit whatever the body does.
    */
   public final Object invoke(final Object completion) {
      TimeoutLambda lambda = (TimeoutLambda)this.create((Continuation)completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppComponents.throwIfFailure(result);
      // The value is treated as a Duration-encoded long, since startTimer converts it with
      // Duration.toMillis.
      long timeoutValue = this.worker.i.c;
      // A value of zero or less cancels the scope immediately, as startTimer shows.
      this.timeout.startTimer(timeoutValue);
      return Unit.INSTANCE;
   }
}

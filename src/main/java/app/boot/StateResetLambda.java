/*
 * Coroutine body that, unless skip is set, sends the nav controller to the path WalletLink builds
 * from the request's chain and target. It then clears MainActivity's pending intent state and sets
 * shareSettled, finishing without suspending.
 */
package app.boot;

import app.main.Target;
import app.main.WalletLink;
import androidx.navigation.NavHostController;

import com.ixrerio.world.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateResetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Target request;
   public final NavHostController repository;
   public final MainActivity activity;
   public final boolean skip;

   public StateResetLambda(final boolean skip, final NavHostController repository, final Target request, final MainActivity activity, final Continuation completion) {
      super(2, completion);
      this.skip = skip;
      this.repository = repository;
      this.request = request;
      this.activity = activity;
   }

   public final Continuation create(final Object value, final Continuation completion) {
      return (Continuation)(new StateResetLambda(this.skip, this.repository, this.request, this.activity, completion));
   }

   /**
    * Builds a new instance through create and runs its body, and the value returned is Unit
    * whatever the body does.
    */
   public final Object invoke(final Object scope, final Object completion) {
      StateResetLambda lambda = (StateResetLambda)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      // With skip set, nothing is navigated and the activity state is left as it is.
      if (this.skip) {
         return unit;
      } else {
         String path = WalletLink.INSTANCE.buildPath(this.request.chain, this.request.target);
         this.repository.navigate(path);
         // Clearing happens after navigate, so if navigation throws, the pending state and
         // shareSettled stay unchanged.
         this.activity.pendingIntentState.setValue(null);
         this.activity.shareSettled = true;
         return unit;
      }
   }
}

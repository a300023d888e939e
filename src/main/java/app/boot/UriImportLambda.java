/*
 * Coroutine body that, unless skip is set, navigates MainActivity's nav controller to the given
 * Uri through AppScaffold.navigateToUri and then clears the activity's sharedDataUri. It finishes
 * in one pass and always returns Unit.
 */
package app.boot;

import android.net.Uri;

import androidx.navigation.NavOptionsBuilderKt;

import app.main.AppScaffold;
import androidx.navigation.NavHostController;

import com.ixrerio.world.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UriImportLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NavHostController repository;
   public final boolean skip;
   public final MainActivity activity;
   public final Uri uri;

   public UriImportLambda(final boolean skip, final MainActivity activity, final NavHostController repository, final Uri uri, final Continuation completion) {
      super(2, completion);
      this.skip = skip;
      this.activity = activity;
      this.repository = repository;
      this.uri = uri;
   }

   public final Continuation create(final Object value, final Continuation completion) {
      return (Continuation)(new UriImportLambda(this.skip, this.activity, this.repository, this.uri, completion));
   }

   /**
    * Runs the body on a new copy built by create, discards its result and returns Unit.
    */
   public final Object invoke(final Object scope, final Object completion) {
      UriImportLambda lambda = (UriImportLambda)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Unit unit = Unit.INSTANCE;
      // When skip is set, it returns at once and leaves sharedDataUri as it was.
      if (this.skip) {
         return unit;
      } else {
         int defaultValue = MainActivity.defaultValue;
         MainActivity mainActivity = this.activity;
         // The nav options come from running the LongKeySerializersModuleBuilder(0) function as
         // the options block.
         AppScaffold.navigateToUri(this.repository, this.uri, NavOptionsBuilderKt.navOptions((kotlin.jvm.functions.Function1) new LongKeySerializersModuleBuilder(0)));
         // The reset happens only after navigateToUri returns, so a throw there leaves the Uri in
         // place.
         mainActivity.sharedDataUri.setValue(null);
         return unit;
      }
   }
}

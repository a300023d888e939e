package app.boot;

import android.net.Uri;

import app.main.AppScaffold;
import app.mapping.NavOptionsKt;
import app.navigation.NavDestinationBuilder;
import app.ui.components.AppComponents;

import com.ixrerio.world.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UriImportLambda extends SuspendLambda implements Function2 {
   public final NavDestinationBuilder repository;
   public final boolean skip;
   public final MainActivity activity;
   public final Uri uri;

   public UriImportLambda(final boolean skip, final MainActivity activity, final NavDestinationBuilder repository, final Uri uri, final Continuation completion) {
      super(2, completion);
      this.skip = skip;
      this.activity = activity;
      this.repository = repository;
      this.uri = uri;
   }

   public final Continuation create(final Object value, final Continuation completion) {
      return (Continuation)(new UriImportLambda(this.skip, this.activity, this.repository, this.uri, completion));
   }

   public final Object invoke(final Object scope, final Object completion) {
      UriImportLambda lambda = (UriImportLambda)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   /**
    * With skip set nothing changes. Otherwise it navigates to uri, using options built from
    * AppLambda(0).
    */
   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      AppComponents.throwIfFailure(result);
      Unit unit = Unit.INSTANCE;
      if (this.skip) {
         return unit;
      } else {
         int defaultValue = MainActivity.defaultValue;
         MainActivity mainActivity = this.activity;
         AppScaffold.navigateToUri(this.repository, this.uri, NavOptionsKt.navOptions(new AppLambda(0)));
         // sharedDataUri is cleared only after navigateToUri returns, so a failure there leaves
         // the URI in place.
         mainActivity.sharedDataUri.setValue(null);
         return unit;
      }
   }
}

/*
 * Coroutine body that picks a splash screen theme for MainActivity from the dark flag and the
 * true-black setting, then applies it on Android 13 and later. It finishes in one pass without
 * suspending.
 */
package app.boot;

import android.os.Build;

import app.preferences.IxrerioPreferences;

import com.ixrerio.world.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SplashThemeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final IxrerioPreferences settings;
   public final boolean dark;
   public final MainActivity activity;

   public SplashThemeLambda(final MainActivity activity, final boolean dark, final IxrerioPreferences settings, final Continuation completion) {
      super(2, completion);
      this.activity = activity;
      this.dark = dark;
      this.settings = settings;
   }

   public final Continuation create(final Object value, final Continuation completion) {
      return (Continuation)(new SplashThemeLambda(this.activity, this.dark, this.settings, completion));
   }

   /**
    * Runs the body on a new copy built by create, so the captured fields are reused unchanged, and
    * always returns Unit.
    */
   public final Object invoke(final Object scope, final Object completion) {
      SplashThemeLambda lambda = (SplashThemeLambda)this.create(scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   public final Object invokeSuspend(final Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      int defaultValue = MainActivity.defaultValue;
      // setSplashScreenTheme exists only from API 33, so older devices skip theming entirely.
      if (Build.VERSION.SDK_INT >= 33) {
         boolean isDark = this.dark;
         int theme;
         // True black applies only in dark mode. Dark with true black gives the first id, dark
         // without it gives the second, and light passes 0.
         if (isDark && this.settings.getTrueBlack()) {
            theme = 2131820849;
         } else if (isDark) {
            theme = 2131820848;
         } else {
            theme = 0;
         }

         // Any failure from the splash screen call is caught and not rethrown, so the body still
         // returns Unit.
         try {
            this.activity.getSplashScreen().setSplashScreenTheme(theme);
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }
      }

      return Unit.INSTANCE;
   }
}

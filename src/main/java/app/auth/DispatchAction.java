/*
 * Defers a Compose call that takes two strings, and replays it with the Composer that Compose
 * passes to invoke.
 */
package app.auth;

import androidx.compose.runtime.Composer;

import app.onboarding.OnboardingSteps;

import app.rooms.RoomScreensKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/// Composable lambda over two strings; [kind] picks the screen part it draws.
public final class DispatchAction implements Function2 {
   public final int kind;
   public final String first;
   public final String second;

   /**
    * The flags value is not stored; only kind, first and second reach invoke.
    */
   public DispatchAction(int flags, int kind, String first, String second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      // Kinds 0 and 1 draw the same hint, kind 2 draws an info row, and any other kind draws a
      // section heading; the changed argument is not read.
      switch (this.kind) {
         case 0: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ResetPasswordScreens.ShowHint(this.first, this.second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            ResetPasswordScreens.ShowHint(this.first, this.second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            RoomScreensKt.renderInfoRow(this.first, this.second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            // This branch passes 55 to updateChangedFlags where the others pass 1, and the result
            // becomes the callee's changed-flags argument.
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
            OnboardingSteps.drawSectionHeading(this.first, this.second, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}

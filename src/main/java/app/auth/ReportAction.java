/*
 * Defers a Compose call that takes a string and a one-argument callback, and replays it when
 * Compose invokes this with a Composer.
 */
package app.auth;

import androidx.compose.runtime.Composer;

import app.mapping.SignInScreensKt;

import app.rooms.RoomScreensKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

/// Composable lambda over a string and its callback; [kind] picks the screen part it draws.
public final class ReportAction implements Function2 {
   public final int kind;
   public final String text;
   public final Function1 callback;

   /**
    * The flags value is dropped; only kind selects what invoke draws.
    */
   public ReportAction(String text, Function1 callback, int flags, int kind) {
      this.kind = kind;
      this.text = text;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      // Kinds 0 and 1 both draw an email suggestion, and any other kind draws a status section.
      // Each branch passes the result of updateChangedFlags(1) as changed flags and returns Unit,
      // and the changed argument is never read.
      switch (this.kind) {
         case 0: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SignInScreensKt.EmailSuggestion(this.text, this.callback, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            SignInScreensKt.EmailSuggestion(this.text, this.callback, composer, updatedFlags);
            return Unit.INSTANCE;
         }
         default: {
            int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            RoomScreensKt.renderStatusSection(this.text, this.callback, composer, updatedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}

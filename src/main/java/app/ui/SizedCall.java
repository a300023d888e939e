/*
 * Replays UiSupport.drawProgressBar with a stored icon vector, width, animatable and two long
 * values named start and end. invoke forwards them in that order, then the Composer and the single
 * flag word. That flag word is refreshed with its lowest bit set, so a stored 2 becomes 3 before
 * updateChangedFlags.
 */
package app.ui;

import app.uikit.UiSupport;

public final class SizedCall implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.graphics.vector.ImageVector modifier;
   public final float width;
   public final androidx.compose.animation.core.Animatable colors;
   public final long start;
   public final long end;
   public final int changedFlags;

   public SizedCall(androidx.compose.ui.graphics.vector.ImageVector modifier, float width, androidx.compose.animation.core.Animatable colors, long start, long end, int changedFlags) {
      this.modifier = modifier;
      this.width = width;
      this.colors = colors;
      this.start = start;
      this.end = end;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      androidx.compose.ui.graphics.vector.ImageVector modifier = this.modifier;
      float width = this.width;
      androidx.compose.animation.core.Animatable colors = this.colors;
      long start = this.start;
      long end = this.end;
      UiSupport.drawProgressBar(modifier, width, colors, start, end, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}

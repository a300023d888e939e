/*
 * Replays UiSupport.drawButtonLabel with a stored modifier, label, text style, icon vector, width,
 * animatable and button colors. Field names do not match their types here: the field named
 * modifier holds an ImageVector, colors holds the Animatable and padding holds ButtonColors.
 * invoke passes them positionally in that order.
 */
package app.ui;

import app.uikit.UiSupport;

public final class ModifierCall implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.Modifier context;
   public final String label;
   public final androidx.compose.ui.text.TextStyle layout;
   public final androidx.compose.ui.graphics.vector.ImageVector modifier;
   public final float width;
   public final androidx.compose.animation.core.Animatable colors;
   public final ButtonColors padding;
   public final int changedFlags;

   public ModifierCall(androidx.compose.ui.Modifier context, String label, androidx.compose.ui.text.TextStyle layout, androidx.compose.ui.graphics.vector.ImageVector modifier, float width, androidx.compose.animation.core.Animatable colors, ButtonColors padding, int changedFlags) {
      this.context = context;
      this.label = label;
      this.layout = layout;
      this.modifier = modifier;
      this.width = width;
      this.colors = colors;
      this.padding = padding;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // This call has only one flag word. It is refreshed with the lowest bit forced on, so a
      // stored 4 becomes 5 before updateChangedFlags.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      androidx.compose.ui.Modifier context = this.context;
      String label = this.label;
      androidx.compose.ui.text.TextStyle layout = this.layout;
      androidx.compose.ui.graphics.vector.ImageVector modifier = this.modifier;
      float width = this.width;
      androidx.compose.animation.core.Animatable colors = this.colors;
      ButtonColors padding = this.padding;
      UiSupport.drawButtonLabel(context, label, layout, modifier, width, colors, padding, composer, flags);
      return kotlin.Unit.INSTANCE;
   }
}

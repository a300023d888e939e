/*
 * Holds the arguments of one UiSupport.drawStyledButton call: icon, label, click handler,
 * modifier, enabled flag and a long color. It replays that call each time invoke receives a
 * Composer. The second argument must be a non-null Number, and the return is always
 * kotlin.Unit.INSTANCE.
 */
package app.ui;

import app.uikit.UiSupport;

public final class StyledContent implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final String label;
   public final kotlin.jvm.functions.Function0 onClick;
   public final androidx.compose.ui.Modifier modifier;
   public final boolean enabled;
   /**
    * A primitive long handed to drawStyledButton unchanged in sixth position, between enabled and
    * the composer.
    */
   public final long color;
   public final int changed;
   public final int defaults;

   public StyledContent(androidx.compose.ui.graphics.vector.ImageVector imageVector, String str, kotlin.jvm.functions.Function0 function0, androidx.compose.ui.Modifier modifier2, boolean z, long j, int i, int i2) {
      this.icon = imageVector;
      this.label = str;
      this.onClick = function0;
      this.modifier = modifier2;
      this.enabled = z;
      this.color = j;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // Bit 0 of changed is set before updateChangedFlags, so 8 becomes 9.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      UiSupport.drawStyledButton(this.icon, this.label, this.onClick, this.modifier, this.enabled, this.color, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Holds the arguments of one AppComponents.IconText call and replays that call each time invoke
 * runs with a Composer, so the icon-and-text content can be drawn again from the stored values.
 * The second invoke argument is only cast to Number and read. A null or non-Number value there
 * throws before anything is drawn.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class CallbackContent implements kotlin.jvm.functions.Function2 {
   public final String text;
   public final androidx.compose.ui.Modifier modifier;
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final BadgeTone segment;
   public final int changed;
   public final int defaults;

   public CallbackContent(String str, androidx.compose.ui.Modifier modifier2, androidx.compose.ui.graphics.vector.ImageVector imageVector, BadgeTone pathSegment, int i, int i2) {
      this.text = str;
      this.modifier = modifier2;
      this.icon = imageVector;
      this.segment = pathSegment;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // The lowest bit of the stored changed mask is set before updateChangedFlags, so 0 becomes 1
      // and 6 becomes 7; defaults is passed on unchanged.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppComponents.IconText(this.text, this.modifier, this.icon, this.segment, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Stores text, modifier and the two masks for AppComponents.CaptionText and redraws the caption
 * from them whenever invoke is called with a Composer. The second argument must be a non-null
 * Number.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class LabelledContent implements kotlin.jvm.functions.Function2 {
   public final String text;
   public final androidx.compose.ui.Modifier modifier;
   public final int changed;
   public final int defaults;

   public LabelledContent(String str, androidx.compose.ui.Modifier modifier2, int i, int i2) {
      this.text = str;
      this.modifier = modifier2;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // Bit 0 is forced on the changed mask here, so 0 becomes 1. defaults is passed unchanged
      // after the composer and flags.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppComponents.CaptionText(this.text, this.modifier, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

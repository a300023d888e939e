/*
 * Replays an AppComponents.Section call from captured arguments: title, subtitle, a Function2 slot
 * and a ComposableLambda column body, plus the modifier, the changed mask and the defaults mask.
 * invoke casts its first argument to Composer and requires its second to be a non-null Number
 * before drawing.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class DescribedContent implements kotlin.jvm.functions.Function2 {
   public final String title;
   public final androidx.compose.ui.Modifier modifier;
   public final String subtitle;
   /**
    * Passed to Section as its fourth argument, ahead of the ComposableLambda in columnContent.
    * Section takes them by position, so swapping these two fields changes what each slot receives.
    */
   public final kotlin.jvm.functions.Function2 content;
   public final androidx.compose.runtime.internal.ComposableLambda columnContent;
   public final int changed;
   public final int defaults;

   public DescribedContent(String str, androidx.compose.ui.Modifier modifier2, String str2, kotlin.jvm.functions.Function2 function2, androidx.compose.runtime.internal.ComposableLambda columnScope, int i, int i2) {
      this.title = str;
      this.modifier = modifier2;
      this.subtitle = str2;
      this.content = function2;
      this.columnContent = columnScope;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // Bit 0 of changed is forced on before updateChangedFlags; for example 2 becomes 3.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppComponents.Section(this.title, this.modifier, this.subtitle, this.content, this.columnContent, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

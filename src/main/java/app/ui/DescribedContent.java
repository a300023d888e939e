package app.ui;

import app.ui.components.AppComponents;

public final class DescribedContent implements V5.e_2 {
   public final String title;
   public final H0.r_2 modifier;
   public final String subtitle;
   public final V5.e_2 content;
   public final D0.g_2 columnContent;
   public final int changed;
   public final int defaults;

   public DescribedContent(String str, H0.r_2 modifier2, String str2, V5.e_2 function2, D0.g_2 columnScope, int i, int i2) {
      this.title = str;
      this.modifier = modifier2;
      this.subtitle = str2;
      this.content = function2;
      this.columnContent = columnScope;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * Repeats the Section call with the stored title, modifier, subtitle and content. 1 is ored
    * into changed, defaults is passed unchanged, and obj2 must be a Number.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      v0.l_2 composer = (v0.l_2)obj;
      ((Number)obj2).intValue();
      int updateChangedFlags = v0.v_2.A(this.changed | 1);
      AppComponents.Section(this.title, this.modifier, this.subtitle, this.content, this.columnContent, composer, updateChangedFlags, this.defaults);
      return G5.D_2.a;
   }
}

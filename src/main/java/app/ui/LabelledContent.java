package app.ui;

import app.ui.components.AppComponents;

public final class LabelledContent implements V5.e_2 {
   public final String text;
   public final H0.r_2 modifier;
   public final int changed;
   public final int defaults;

   public LabelledContent(String str, H0.r_2 modifier2, int i, int i2) {
      this.text = str;
      this.modifier = modifier2;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * Repeats the CaptionText call with the stored text and modifier. 1 is ored into changed, and
    * defaults is passed unchanged.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      v0.l_2 composer = (v0.l_2)obj;
      ((Number)obj2).intValue();
      int updateChangedFlags = v0.v_2.A(this.changed | 1);
      AppComponents.CaptionText(this.text, this.modifier, composer, updateChangedFlags, this.defaults);
      return G5.D_2.a;
   }
}

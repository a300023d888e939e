package app.ui;

import app.ui.components.AppComponents;

public final class CallbackContent implements V5.e_2 {
   public final String text;
   public final H0.r_2 modifier;
   public final U0.f_2 icon;
   public final PathSegment segment;
   public final int changed;
   public final int defaults;

   public CallbackContent(String str, H0.r_2 modifier2, U0.f_2 imageVector, PathSegment pathSegment, int i, int i2) {
      this.text = str;
      this.modifier = modifier2;
      this.icon = imageVector;
      this.segment = pathSegment;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * Repeats the IconText call with the stored text, modifier, icon and segment. 1 is ored into
    * changed, and defaults is passed unchanged.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      v0.l_2 composer = (v0.l_2)obj;
      ((Number)obj2).intValue();
      int updateChangedFlags = v0.v_2.A(this.changed | 1);
      AppComponents.IconText(this.text, this.modifier, this.icon, this.segment, composer, updateChangedFlags, this.defaults);
      return G5.D_2.a;
   }
}

package app.ui;

import app.uikit.UiSupport;

public final class StyledContent implements V5.e_2 {
   public final U0.f_2 icon;
   public final String label;
   public final V5.a_2 onClick;
   public final H0.r_2 modifier;
   public final boolean enabled;
   public final long color;
   public final int changed;
   public final int defaults;

   public StyledContent(U0.f_2 imageVector, String str, V5.a_2 function0, H0.r_2 modifier2, boolean z, long j, int i, int i2) {
      this.icon = imageVector;
      this.label = str;
      this.onClick = function0;
      this.modifier = modifier2;
      this.enabled = z;
      this.color = j;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * Repeats drawStyledButton with the stored icon, label, click handler, modifier, enabled flag
    * and color. 1 is ored into changed, and defaults is passed unchanged.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      v0.l_2 composer = (v0.l_2)obj;
      ((Number)obj2).intValue();
      int updateChangedFlags = v0.v_2.A(this.changed | 1);
      UiSupport.drawStyledButton(this.icon, this.label, this.onClick, this.modifier, this.enabled, this.color, composer, updateChangedFlags, this.defaults);
      return G5.D_2.a;
   }
}

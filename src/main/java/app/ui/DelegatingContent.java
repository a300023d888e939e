package app.ui;

import app.ui.components.AppComponents;

/**
 * Holds every argument of AppComponents.ClickableBox except the composer, so invoke can repeat the
 * call with the same values.
 */
public final class DelegatingContent implements V5.e_2 {
   public final H0.r_2 modifier;
   public final ClickHandler clickHandler;
   public final AccentColors accentColors;
   public final long paddingValues;
   public final c0.g0_2 composable;
   public final D0.g_2 horizontalArrangement;
   public final int changed;
   public final int defaults;

   public DelegatingContent(H0.r_2 modifier, ClickHandler clickHandler, AccentColors accentColors, long paddingValues, c0.g0_2 composable, D0.g_2 horizontalArrangement, int i, int i2) {
      this.modifier = modifier;
      this.clickHandler = clickHandler;
      this.accentColors = accentColors;
      this.paddingValues = paddingValues;
      this.composable = composable;
      this.horizontalArrangement = horizontalArrangement;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      v0.l_2 composer = (v0.l_2)obj;
      ((Number)obj2).intValue();
      // 1 is ored into changed first, and defaults goes through as stored. obj2 only has to be a
      // Number.
      int updateChangedFlags = v0.v_2.A(this.changed | 1);
      AppComponents.ClickableBox(this.modifier, this.clickHandler, this.accentColors, this.paddingValues, this.composable, this.horizontalArrangement, composer, updateChangedFlags, this.defaults);
      return G5.D_2.a;
   }
}

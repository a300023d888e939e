package app.ui;

import app.uikit.UiSupport;

/**
 * Deferred call to drawButtonLabel with a single flag word. The fields travel in the same order
 * they are declared.
 */
public final class ModifierCall implements V5.e_2 {
   public final H0.r_2 context;
   public final String label;
   public final r1.N_2 layout;
   public final U0.f_2 modifier;
   public final float width;
   public final W.o_2 colors;
   public final LabelFormat padding;
   public final int changedFlags;

   public ModifierCall(H0.r_2 context, String label, r1.N_2 layout, U0.f_2 modifier, float width, W.o_2 colors, LabelFormat padding, int changedFlags) {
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
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      // The low bit is always set on changedFlags before it is passed, whatever value was stored.
      int flags = v0.v_2.A(this.changedFlags | 1);
      H0.r_2 context = this.context;
      String label = this.label;
      r1.N_2 layout = this.layout;
      U0.f_2 modifier = this.modifier;
      float width = this.width;
      W.o_2 colors = this.colors;
      LabelFormat padding = this.padding;
      UiSupport.drawButtonLabel(context, label, layout, modifier, width, colors, padding, composer, flags);
      return G5.D_2.a;
   }
}

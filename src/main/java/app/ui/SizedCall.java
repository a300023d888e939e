package app.ui;

import app.uikit.UiSupport;

/**
 * Deferred call to drawProgressBar. start and end are longs forwarded unchanged, and the low bit
 * is always set on changedFlags.
 */
public final class SizedCall implements V5.e_2 {
   public final U0.f_2 modifier;
   public final float width;
   public final W.o_2 colors;
   public final long start;
   public final long end;
   public final int changedFlags;

   public SizedCall(U0.f_2 modifier, float width, W.o_2 colors, long start, long end, int changedFlags) {
      this.modifier = modifier;
      this.width = width;
      this.colors = colors;
      this.start = start;
      this.end = end;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      int flags = v0.v_2.A(this.changedFlags | 1);
      U0.f_2 modifier = this.modifier;
      float width = this.width;
      W.o_2 colors = this.colors;
      long start = this.start;
      long end = this.end;
      UiSupport.drawProgressBar(modifier, width, colors, start, end, composer, flags);
      return G5.D_2.a;
   }
}

package app.ui;

import app.ui.components.AppComponents;

/**
 * Deferred call to ClickableChip. The duration is a long and is forwarded unchanged; content goes
 * after colors.
 */
public final class PeriodicCall implements V5.e_2 {
   public final V5.a_2 onClick;
   public final String label;
   public final H0.r_2 context;
   public final ChipStyle shape;
   public final long duration;
   public final boolean animated;
   public final c0.g0_2 colors;
   public final D0.g_2 content;
   public final int changedFlags;
   public final int extraFlags;

   public PeriodicCall(V5.a_2 onClick, String label, H0.r_2 context, ChipStyle shape, long duration, boolean animated, c0.g0_2 colors, D0.g_2 content, int changedFlags, int extraFlags) {
      this.onClick = onClick;
      this.label = label;
      this.context = context;
      this.shape = shape;
      this.duration = duration;
      this.animated = animated;
      this.colors = colors;
      this.content = content;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      // Only changedFlags gets the low bit; extraFlags is passed as stored.
      int flags = v0.v_2.A(this.changedFlags | 1);
      D0.g_2 content = this.content;
      int flagsExtra = this.extraFlags;
      V5.a_2 onClick = this.onClick;
      String label = this.label;
      H0.r_2 modifier = this.context;
      ChipStyle shape = this.shape;
      long duration = this.duration;
      boolean animated = this.animated;
      c0.g0_2 colors = this.colors;
      AppComponents.ClickableChip(onClick, label, modifier, shape, duration, animated, colors, content, composer, flags, flagsExtra);
      return G5.D_2.a;
   }
}

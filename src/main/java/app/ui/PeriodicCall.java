/*
 * Replays AppComponents.ClickableChip with a stored click handler, label, modifier, Elevation,
 * long duration, animated flag, padding values and content lambda. invoke copies the fields into
 * locals and forwards them in the chip's parameter order, followed by the Composer and two flag
 * words.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class PeriodicCall implements kotlin.jvm.functions.Function2 {
   public final kotlin.jvm.functions.Function0 onClick;
   public final String label;
   public final androidx.compose.ui.Modifier context;
   public final Elevation shape;
   public final long duration;
   public final boolean animated;
   public final androidx.compose.foundation.layout.PaddingValues colors;
   public final androidx.compose.runtime.internal.ComposableLambda content;
   public final int changedFlags;
   public final int extraFlags;

   public PeriodicCall(kotlin.jvm.functions.Function0 onClick, String label, androidx.compose.ui.Modifier context, Elevation shape, long duration, boolean animated, androidx.compose.foundation.layout.PaddingValues colors, androidx.compose.runtime.internal.ComposableLambda content, int changedFlags, int extraFlags) {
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
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // The lowest bit is forced into the stored change flags before conversion, so a stored 0
      // becomes 1. The extra flags are forwarded unchanged, and the incoming changed value is only
      // unboxed.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      androidx.compose.runtime.internal.ComposableLambda content = this.content;
      int flagsExtra = this.extraFlags;
      kotlin.jvm.functions.Function0 onClick = this.onClick;
      String label = this.label;
      androidx.compose.ui.Modifier modifier = this.context;
      Elevation shape = this.shape;
      long duration = this.duration;
      boolean animated = this.animated;
      androidx.compose.foundation.layout.PaddingValues colors = this.colors;
      AppComponents.ClickableChip(onClick, label, modifier, shape, duration, animated, colors, content, composer, flags, flagsExtra);
      return kotlin.Unit.INSTANCE;
   }
}

package app.ui;

import app.ui.components.AppComponents;
import java.util.List;

/**
 * Deferred call to drawSegmentedToggle. index is passed as given, with no check against the size
 * of items, so an empty list or an out-of-range index reaches the toggle unchanged.
 */
public final class ListCall implements V5.e_2 {
   public final List items;
   public final int index;
   public final V5.c_2 onSelect;
   public final H0.r_2 context;
   public final AccentColors style;
   public final r1.N_2 layout;
   public final int changedFlags;
   public final int extraFlags;

   public ListCall(List items, int index, V5.c_2 onSelect, H0.r_2 context, AccentColors style, r1.N_2 layout, int changedFlags, int extraFlags) {
      this.items = items;
      this.index = index;
      this.onSelect = onSelect;
      this.context = context;
      this.style = style;
      this.layout = layout;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      // Only changedFlags gets the low bit.
      int flags = v0.v_2.A(this.changedFlags | 1);
      List items = this.items;
      int index = this.index;
      V5.c_2 onSelect = this.onSelect;
      H0.r_2 modifier = this.context;
      AccentColors style = this.style;
      r1.N_2 layout = this.layout;
      int flagsExtra = this.extraFlags;
      AppComponents.drawSegmentedToggle(items, index, onSelect, modifier, style, layout, composer, flags, flagsExtra);
      return G5.D_2.a;
   }
}

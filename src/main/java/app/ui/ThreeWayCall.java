package app.ui;

import app.cards.CardComponents;
import app.device.SettingsScreensKt;
import app.ui.components.AppComponents;

/**
 * Fields change meaning per constructor: target holds a U0.f_2, a V5.c_2 or an H0.o_2, and extra
 * holds a V5.a_2 or a String. The casts in invoke must match the selector that the constructor
 * set.
 */
public final class ThreeWayCall implements V5.e_2 {
   public final int selector;
   public final Object target;
   public final String label;
   public final boolean enabled;
   public final boolean visible;
   public final int changedFlags;
   public final Object extra;
   public final int extraFlags;

   public ThreeWayCall(U0.f_2 target, String label, boolean enabled, boolean visible, int changedFlags, V5.a_2 extra, int extraFlags) {
      this.selector = 1;
      this.target = target;
      this.label = label;
      this.enabled = enabled;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.extra = extra;
      this.extraFlags = extraFlags;
   }

   public ThreeWayCall(String label, String secondary, boolean enabled, V5.c_2 target, boolean visible, int changedFlags, int extraFlags) {
      this.selector = 2;
      this.label = label;
      this.extra = secondary;
      this.enabled = enabled;
      this.target = target;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   public ThreeWayCall(String label, boolean enabled, V5.a_2 extra, H0.o_2 modifier, boolean visible, int changedFlags, int extraFlags) {
      this.selector = 0;
      this.label = label;
      this.enabled = enabled;
      this.extra = extra;
      this.target = modifier;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      switch (this.selector) {
         case 0: {
            v0.l_2 composer = (v0.l_2)composerArg;
            ((Integer)changed).intValue();
            int flags = v0.v_2.A(this.changedFlags | 1);
            boolean visible = this.visible;
            int flagsExtra = this.extraFlags;
            AppComponents.FilterChip(this.label, this.enabled, (V5.a_2)this.extra, (H0.o_2)this.target, visible, composer, flags, flagsExtra);
            return G5.D_2.a;
         }
         case 1: {
            v0.l_2 composer = (v0.l_2)composerArg;
            ((Integer)changed).intValue();
            // Here extraFlags, not changedFlags, gets the low bit and becomes the flags argument.
            // changedFlags is passed raw as a separate value.
            int flags = v0.v_2.A(this.extraFlags | 1);
            CardComponents.Card((U0.f_2)this.target, this.label, this.enabled, this.visible, this.changedFlags, (V5.a_2)this.extra, composer, flags);
            return G5.D_2.a;
         }
         // Selector 2, set only by the constructor that takes two strings.
         default: {
            v0.l_2 composer = (v0.l_2)composerArg;
            ((Integer)changed).intValue();
            int flags = v0.v_2.A(this.changedFlags | 1);
            String label = this.label;
            String secondary = (String)this.extra;
            boolean visible = this.visible;
            int flagsExtra = this.extraFlags;
            SettingsScreensKt.ToggleRow(label, secondary, this.enabled, (V5.c_2)this.target, visible, composer, flags, flagsExtra);
            return G5.D_2.a;
         }
      }
   }
}

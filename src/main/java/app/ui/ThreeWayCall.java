/*
 * Replays one of three composables, a FilterChip, a Card or a settings ToggleRow, from stored
 * values. The constructor overload decides which. Each overload writes its own selector, and
 * invoke's branch for that selector casts target and extra back to the types that overload
 * accepted.
 */
package app.ui;

import app.cards.CardComponents;
import app.device.SettingsScreensKt;
import app.ui.components.AppComponents;

/**
 * Fields change meaning per constructor: target holds a androidx.compose.ui.graphics.vector.ImageVector, a kotlin.jvm.functions.Function1 or an androidx.compose.ui.Modifier, and extra
 * holds a kotlin.jvm.functions.Function0 or a String. The casts in invoke must match the selector that the constructor
 * set.
 */
public final class ThreeWayCall implements kotlin.jvm.functions.Function2 {
   public final int selector;
   public final Object target;
   public final String label;
   public final boolean enabled;
   public final boolean visible;
   public final int changedFlags;
   public final Object extra;
   public final int extraFlags;

   /**
    * Card form, selector 1. Here changedFlags is an ordinary int that invoke passes as Card's
    * fifth argument. extraFlags is the flag word that gets the lowest bit forced on.
    */
   public ThreeWayCall(androidx.compose.ui.graphics.vector.ImageVector target, String label, boolean enabled, boolean visible, int changedFlags, kotlin.jvm.functions.Function0 extra, int extraFlags) {
      this.selector = 1;
      this.target = target;
      this.label = label;
      this.enabled = enabled;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.extra = extra;
      this.extraFlags = extraFlags;
   }

   /**
    * ToggleRow form, selector 2: the secondary String goes into extra and the Function1 into
    * target.
    */
   public ThreeWayCall(String label, String secondary, boolean enabled, kotlin.jvm.functions.Function1 target, boolean visible, int changedFlags, int extraFlags) {
      this.selector = 2;
      this.label = label;
      this.extra = secondary;
      this.enabled = enabled;
      this.target = target;
      this.visible = visible;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   /**
    * FilterChip form, selector 0: the modifier goes into target and the Function0 into extra.
    */
   public ThreeWayCall(String label, boolean enabled, kotlin.jvm.functions.Function0 extra, androidx.compose.ui.Modifier modifier, boolean visible, int changedFlags, int extraFlags) {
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
      // Only 0, 1 and 2 are ever assigned, so the default branch is the ToggleRow path reached
      // through the String-first constructor.
      switch (this.selector) {
         case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changed).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            boolean visible = this.visible;
            int flagsExtra = this.extraFlags;
            AppComponents.FilterChip(this.label, this.enabled, (kotlin.jvm.functions.Function0)this.extra, (androidx.compose.ui.Modifier)this.target, visible, composer, flags, flagsExtra);
            return kotlin.Unit.INSTANCE;
         }
         case 1: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changed).intValue();
            // Unlike the other two branches, this one converts extraFlags and forwards
            // changedFlags raw, so an extraFlags of 6 becomes updateChangedFlags(7).
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
            CardComponents.Card((androidx.compose.ui.graphics.vector.ImageVector)this.target, this.label, this.enabled, this.visible, this.changedFlags, (kotlin.jvm.functions.Function0)this.extra, composer, flags);
            return kotlin.Unit.INSTANCE;
         }
         default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
            ((Integer)changed).intValue();
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            String label = this.label;
            String secondary = (String)this.extra;
            boolean visible = this.visible;
            int flagsExtra = this.extraFlags;
            // ToggleRow receives the String from extra and the Function1 from target, with both
            // flag words after the Composer.
            SettingsScreensKt.ToggleRow(label, secondary, this.enabled, (kotlin.jvm.functions.Function1)this.target, visible, composer, flags, flagsExtra);
            return kotlin.Unit.INSTANCE;
         }
      }
   }
}

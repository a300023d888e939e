/*
 * Stores the eight arguments of one AppComponents.ClickableBox call and reissues that call from
 * invoke with the Composer supplied by the caller. The second invoke argument must be a non-null
 * Number; it is read and discarded. The result is always kotlin.Unit.INSTANCE.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class DelegatingContent implements kotlin.jvm.functions.Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final ClickHandler clickHandler;
   public final AccentColors accentColors;
   /**
    * A primitive long, passed to ClickableBox as its fourth argument exactly as given. The
    * PaddingValues object is held in the composable field instead.
    */
   public final long paddingValues;
   public final androidx.compose.foundation.layout.PaddingValues composable;
   public final androidx.compose.runtime.internal.ComposableLambda horizontalArrangement;
   public final int changed;
   public final int defaults;

   public DelegatingContent(androidx.compose.ui.Modifier modifier, ClickHandler clickHandler, AccentColors accentColors, long paddingValues, androidx.compose.foundation.layout.PaddingValues composable, androidx.compose.runtime.internal.ComposableLambda horizontalArrangement, int i, int i2) {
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
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // Bit 0 of changed is set before updateChangedFlags, so 0 becomes 1 and 4 becomes 5;
      // defaults goes through untouched as the last argument.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppComponents.ClickableBox(this.modifier, this.clickHandler, this.accentColors, this.paddingValues, this.composable, this.horizontalArrangement, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

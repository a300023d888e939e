/*
 * Captures the twelve arguments of one AppComponents.ListItem call and replays the call from
 * invoke, using the Composer passed in. ListItem gets the ten value fields in declaration order,
 * followed by the Composer, the flags from updateChangedFlags and then defaults. The second invoke
 * argument is only checked to be a Number.
 */
package app.ui;

import app.ui.components.AppComponents;

public final class DetailedContent implements kotlin.jvm.functions.Function2 {
   public final String title;
   public final androidx.compose.ui.Modifier modifier;
   public final String subtitle;
   public final androidx.compose.runtime.internal.ComposableLambda leading;
   public final androidx.compose.runtime.internal.ComposableLambda trailing;
   public final kotlin.jvm.functions.Function0 onClick;
   public final String description;
   public final boolean selected;
   /**
    * This field and secondValue are plain ints passed to ListItem in ninth and tenth position,
    * after selected. They are not flag masks and are not altered.
    */
   public final int firstValue;
   public final int secondValue;
   public final int changed;
   public final int defaults;

   /**
    * Parameter order matches field order: rowScope3 becomes leading and rowScope becomes trailing.
    * Swapping these two arguments swaps what ListItem gets in its fourth and fifth positions.
    */
   public DetailedContent(
      String str,
      androidx.compose.ui.Modifier modifier2,
      String str2,
      androidx.compose.runtime.internal.ComposableLambda rowScope3,
      androidx.compose.runtime.internal.ComposableLambda rowScope,
      kotlin.jvm.functions.Function0 function0,
      String str3,
      boolean z,
      int i,
      int i2,
      int i3,
      int i4
   ) {
      this.title = str;
      this.modifier = modifier2;
      this.subtitle = str2;
      this.leading = rowScope3;
      this.trailing = rowScope;
      this.onClick = function0;
      this.description = str3;
      this.selected = z;
      this.firstValue = i;
      this.secondValue = i2;
      this.changed = i3;
      this.defaults = i4;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
      ((Number)obj2).intValue();
      // changed gets bit 0 set before updateChangedFlags rewrites it; for example 0x10 becomes
      // 0x11.
      int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppComponents.ListItem(this.title, this.modifier, this.subtitle, this.leading, this.trailing, this.onClick, this.description, this.selected, this.firstValue, this.secondValue, composer, updateChangedFlags, this.defaults);
      return kotlin.Unit.INSTANCE;
   }
}

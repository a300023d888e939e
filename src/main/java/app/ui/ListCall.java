/*
 * Replays a drawSegmentedToggle call with a stored item list, selected index, selection callback,
 * modifier, colors and text style. Every field is final, so each replay passes the same index.
 */
package app.ui;

import app.ui.components.AppComponents;
import java.util.List;

public final class ListCall implements kotlin.jvm.functions.Function2 {
   public final List items;
   public final int index;
   public final kotlin.jvm.functions.Function1 onSelect;
   public final androidx.compose.ui.Modifier context;
   public final AccentColors style;
   public final androidx.compose.ui.text.TextStyle layout;
   public final int changedFlags;
   public final int extraFlags;

   public ListCall(List items, int index, kotlin.jvm.functions.Function1 onSelect, androidx.compose.ui.Modifier context, AccentColors style, androidx.compose.ui.text.TextStyle layout, int changedFlags, int extraFlags) {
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
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // The changed argument is discarded after its Integer check. Flags come from the stored
      // value with the lowest bit set, so a stored 2 becomes 3 before conversion, while extraFlags
      // passes through as is.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      List items = this.items;
      int index = this.index;
      kotlin.jvm.functions.Function1 onSelect = this.onSelect;
      androidx.compose.ui.Modifier modifier = this.context;
      AccentColors style = this.style;
      androidx.compose.ui.text.TextStyle layout = this.layout;
      int flagsExtra = this.extraFlags;
      AppComponents.drawSegmentedToggle(items, index, onSelect, modifier, style, layout, composer, flags, flagsExtra);
      return kotlin.Unit.INSTANCE;
   }
}

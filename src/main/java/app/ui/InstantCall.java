/*
 * Holds every argument of one ReadingRow call so the row can be composed again with a new
 * Composer. invoke copies the fields into locals and forwards them in ReadingRow's parameter
 * order. The title comes first, and the timestamp, composer and two flag words come last.
 */
package app.ui;

import app.quote.AlertResult;
import app.ui.components.AppComponents;
import java.time.Instant;

public final class InstantCall implements kotlin.jvm.functions.Function2 {
   public final String title;
   public final AlertResult icon;
   public final kotlin.jvm.functions.Function1 onAction;
   public final androidx.compose.ui.Modifier context;
   public final String subtitle;
   public final AccentColors style;
   public final kotlin.jvm.functions.Function1 trailing;
   public final boolean unread;
   public final Instant timestamp;
   public final int changedFlags;
   public final int extraFlags;

   public InstantCall(String title, AlertResult icon, kotlin.jvm.functions.Function1 onAction, androidx.compose.ui.Modifier context, String subtitle, AccentColors style, kotlin.jvm.functions.Function1 trailing, boolean unread, Instant timestamp, int changedFlags, int extraFlags) {
      this.title = title;
      this.icon = icon;
      this.onAction = onAction;
      this.context = context;
      this.subtitle = subtitle;
      this.style = style;
      this.trailing = trailing;
      this.unread = unread;
      this.timestamp = timestamp;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // Recomputes the change flags from the stored value with the lowest bit forced on, so a
      // stored 6 passes 7 to updateChangedFlags. extraFlags is forwarded without conversion, and
      // the changed argument is only unboxed as a type check.
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      Instant timestamp = this.timestamp;
      int flagsExtra = this.extraFlags;
      String title = this.title;
      AlertResult icon = this.icon;
      kotlin.jvm.functions.Function1 onAction = this.onAction;
      androidx.compose.ui.Modifier modifier = this.context;
      String subtitle = this.subtitle;
      AccentColors style = this.style;
      kotlin.jvm.functions.Function1 trailing = this.trailing;
      boolean unread = this.unread;
      AppComponents.ReadingRow(title, icon, onAction, modifier, subtitle, style, trailing, unread, timestamp, composer, flags, flagsExtra);
      return kotlin.Unit.INSTANCE;
   }
}

package app.ui;

import app.quote.AlertResult;
import app.ui.components.AppComponents;
import java.time.Instant;

/**
 * Deferred call to ReadingRow. Fields are copied into locals and passed in the order ReadingRow
 * takes them, with timestamp after unread.
 */
public final class InstantCall implements V5.e_2 {
   public final String title;
   public final AlertResult icon;
   public final V5.c_2 onAction;
   public final H0.r_2 context;
   public final String subtitle;
   public final AccentColors style;
   public final V5.c_2 trailing;
   public final boolean unread;
   public final Instant timestamp;
   public final int changedFlags;
   public final int extraFlags;

   public InstantCall(String title, AlertResult icon, V5.c_2 onAction, H0.r_2 context, String subtitle, AccentColors style, V5.c_2 trailing, boolean unread, Instant timestamp, int changedFlags, int extraFlags) {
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
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      // Only changedFlags gets the low bit; extraFlags is passed as stored. A null timestamp or
      // subtitle is forwarded without a check.
      int flags = v0.v_2.A(this.changedFlags | 1);
      Instant timestamp = this.timestamp;
      int flagsExtra = this.extraFlags;
      String title = this.title;
      AlertResult icon = this.icon;
      V5.c_2 onAction = this.onAction;
      H0.r_2 modifier = this.context;
      String subtitle = this.subtitle;
      AccentColors style = this.style;
      V5.c_2 trailing = this.trailing;
      boolean unread = this.unread;
      AppComponents.ReadingRow(title, icon, onAction, modifier, subtitle, style, trailing, unread, timestamp, composer, flags, flagsExtra);
      return G5.D_2.a;
   }
}

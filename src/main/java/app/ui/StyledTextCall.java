/*
 * Replays UiSupport.drawTextButton with eleven stored arguments plus three flag words. invoke
 * passes the fields straight through, and only the flag words are transformed.
 */
package app.ui;

import app.uikit.UiSupport;

public final class StyledTextCall implements kotlin.jvm.functions.Function2 {
   public final String text;
   public final kotlin.jvm.functions.Function0 onClick;
   public final androidx.compose.ui.Modifier context;
   public final ButtonStyle textStyle;
   public final ButtonSize shape;
   public final boolean enabled;
   public final AccentColors colors;
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final String placeholder;
   public final boolean readOnly;
   public final boolean singleLine;
   public final int changedFlags;
   public final int extraFlags;
   public final int imeFlags;

   public StyledTextCall(String text, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier context, ButtonStyle textStyle, ButtonSize shape, boolean enabled, AccentColors colors, androidx.compose.ui.graphics.vector.ImageVector icon, String placeholder, boolean readOnly, boolean singleLine, int changedFlags, int extraFlags, int imeFlags) {
      this.text = text;
      this.onClick = onClick;
      this.context = context;
      this.textStyle = textStyle;
      this.shape = shape;
      this.enabled = enabled;
      this.colors = colors;
      this.icon = icon;
      this.placeholder = placeholder;
      this.readOnly = readOnly;
      this.singleLine = singleLine;
      this.changedFlags = changedFlags;
      this.extraFlags = extraFlags;
      this.imeFlags = imeFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
      ((Integer)changed).intValue();
      // changedFlags gets the lowest bit forced on before conversion, while extraFlags is
      // converted as is. Stored values 8 and 8 therefore reach the call as updateChangedFlags(9)
      // and updateChangedFlags(8).
      int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int flagsExtra = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
      boolean singleLine = this.singleLine;
      // imeFlags is forwarded untouched, without updateChangedFlags.
      int ime = this.imeFlags;
      UiSupport.drawTextButton(this.text, this.onClick, this.context, this.textStyle, this.shape, this.enabled, this.colors, this.icon, this.placeholder, this.readOnly, singleLine, composer, flags, flagsExtra, ime);
      return kotlin.Unit.INSTANCE;
   }
}

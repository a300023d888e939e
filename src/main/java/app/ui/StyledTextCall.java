package app.ui;

import app.uikit.UiSupport;

/**
 * Forwards every field to drawTextButton in declaration order.
 */
public final class StyledTextCall implements V5.e_2 {
   public final String text;
   public final V5.a_2 onClick;
   public final H0.r_2 context;
   public final PasswordRequired textStyle;
   public final PulseContent shape;
   public final boolean enabled;
   public final AccentColors colors;
   public final U0.f_2 icon;
   public final String placeholder;
   public final boolean readOnly;
   public final boolean singleLine;
   public final int changedFlags;
   public final int extraFlags;
   public final int imeFlags;

   public StyledTextCall(String text, V5.a_2 onClick, H0.r_2 context, PasswordRequired textStyle, PulseContent shape, boolean enabled, AccentColors colors, U0.f_2 icon, String placeholder, boolean readOnly, boolean singleLine, int changedFlags, int extraFlags, int imeFlags) {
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
      v0.l_2 composer = (v0.l_2)composerArg;
      ((Integer)changed).intValue();
      // The three flag words are treated differently: changedFlags gets the low bit, extraFlags
      // goes through A without it, and imeFlags is passed raw. Keep this split when adding
      // parameters.
      int flags = v0.v_2.A(this.changedFlags | 1);
      int flagsExtra = v0.v_2.A(this.extraFlags);
      boolean singleLine = this.singleLine;
      int ime = this.imeFlags;
      UiSupport.drawTextButton(this.text, this.onClick, this.context, this.textStyle, this.shape, this.enabled, this.colors, this.icon, this.placeholder, this.readOnly, singleLine, composer, flags, flagsExtra, ime);
      return G5.D_2.a;
   }
}

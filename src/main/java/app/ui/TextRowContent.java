package app.ui;

import app.mapping.ScreeningCard;
import app.scanner.ToolScreensKt;
import app.ui.components.AppComponents;

import java.util.List;

/**
 * Deferred call to one of three composables. The constructor used fixes kind, and each kind keeps
 * its arguments in different fields.
 */
public final class TextRowContent implements V5.e_2 {
   // Selects which composable invoke() calls
   public final int kind;
   public final String text;
   public final Object detail;
   public final Object target;
   public final Object extra;
   public final G5.e_2 content;
   public final int changed;
   public final int defaults;

   public TextRowContent(String text, String letter, H0.r_2 modifier, V5.a_2 onClearLast, String description, int i, int i2) {
      this.kind = 0;
      this.text = text;
      this.detail = letter;
      this.target = modifier;
      this.content = onClearLast;
      this.extra = description;
      this.changed = i;
      this.defaults = i2;
   }

   public TextRowContent(String str, AccentColors accentColors, H0.r_2 modifier2, V5.e_2 function2, V5.f_2 function3, int i, int i2) {
      this.kind = 1;
      this.text = str;
      this.detail = accentColors;
      this.target = modifier2;
      this.extra = function2;
      this.content = function3;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * For kind 2, extra holds the list and target holds the toggle callback, unlike the other
    * kinds.
    */
   public TextRowContent(String text, List bins, String letter, V5.c_2 onToggle, D0.g_2 imeAction, int i, int i2) {
      this.kind = 2;
      this.text = text;
      this.extra = bins;
      this.detail = letter;
      this.target = onToggle;
      this.content = imeAction;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * obj must be the composer, and obj2 must be a Number whose value is ignored. Every cast
    * depends on the field layout set by the matching constructor.
    */
   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            v0.l_2 composer = (v0.l_2) obj;
            ((Number) obj2).intValue();
            // Ors 1 into the stored changed value before passing it on; defaults is passed
            // unchanged.
            int updateChangedFlags = v0.v_2.A(this.changed | 1);
            AppComponents.ErrorMessage(this.text, (String) this.detail, (H0.r_2) this.target, (V5.a_2) this.content, (String) this.extra, composer, updateChangedFlags, this.defaults);
            return G5.D_2.a;
         case 1:
            v0.l_2 cardComposer = (v0.l_2) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags2 = v0.v_2.A(this.changed | 1);
            ScreeningCard.render(this.text, (AccentColors) this.detail, (H0.r_2) this.target, (V5.e_2) this.extra, (V5.f_2) this.content, cardComposer, updateChangedFlags2, this.defaults);
            return G5.D_2.a;
         // Any kind other than 0 or 1 lands here.
         default:
            v0.l_2 listComposer = (v0.l_2) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags3 = v0.v_2.A(this.changed | 1);
            ToolScreensKt.choiceList(this.text, (List) this.extra, (String) this.detail, (V5.c_2) this.target, (D0.g_2) this.content, listComposer, updateChangedFlags3, this.defaults);
            return G5.D_2.a;
      }
   }
}

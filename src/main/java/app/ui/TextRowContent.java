/*
 * Packs three different composable calls into one Function2 by storing their arguments in shared
 * untyped slots. Each constructor fixes kind and decides which argument goes into detail, target,
 * extra and content. invoke reads kind, casts the slots back to the types that constructor stored,
 * and calls AppComponents.ErrorMessage, ScreeningCard.render or ToolScreensKt.choiceList with the
 * Composer, flags from updateChangedFlags and defaults. Because only the constructors set kind,
 * the casts match what was stored. Changing one constructor's slot layout needs the same change in
 * the matching invoke branch.
 */
package app.ui;

import app.mapping.ScreeningCard;
import app.scanner.ToolScreensKt;
import app.ui.components.AppComponents;

import java.util.List;

public final class TextRowContent implements kotlin.jvm.functions.Function2 {
   // Selects which composable invoke() calls
   public final int kind;
   public final String text;
   public final Object detail;
   public final Object target;
   public final Object extra;
   /**
    * Typed as kotlin.Function because it holds a Function0, a Function3 or a ComposableLambda,
    * depending on kind.
    */
   public final kotlin.Function content;
   public final int changed;
   public final int defaults;

   /**
    * Kind 0 puts letter in detail, modifier in target, onClearLast in content and description in
    * extra. invoke passes them to ErrorMessage as text, letter, modifier, onClearLast,
    * description.
    */
   public TextRowContent(String text, String letter, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClearLast, String description, int i, int i2) {
      this.kind = 0;
      this.text = text;
      this.detail = letter;
      this.target = modifier;
      this.content = onClearLast;
      this.extra = description;
      this.changed = i;
      this.defaults = i2;
   }

   /**
    * Kind 1 puts the accent colors in detail, the modifier in target, the Function2 in extra and
    * the Function3 in content. ScreeningCard.render receives them in that order after text.
    */
   public TextRowContent(String str, AccentColors accentColors, androidx.compose.ui.Modifier modifier2, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function3 function3, int i, int i2) {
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
    * Kind 2 stores the slots out of argument order: bins in extra, letter in detail, onToggle in
    * target and imeAction in content. invoke restores the order, so choiceList receives text,
    * bins, letter, onToggle, imeAction.
    */
   public TextRowContent(String text, List bins, String letter, kotlin.jvm.functions.Function1 onToggle, androidx.compose.runtime.internal.ComposableLambda imeAction, int i, int i2) {
      this.kind = 2;
      this.text = text;
      this.extra = bins;
      this.detail = letter;
      this.target = onToggle;
      this.content = imeAction;
      this.changed = i;
      this.defaults = i2;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0:
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            AppComponents.ErrorMessage(this.text, (String) this.detail, (androidx.compose.ui.Modifier) this.target, (kotlin.jvm.functions.Function0) this.content, (String) this.extra, composer, updateChangedFlags, this.defaults);
            return kotlin.Unit.INSTANCE;
         case 1:
            androidx.compose.runtime.Composer cardComposer = (androidx.compose.runtime.Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ScreeningCard.render(this.text, (AccentColors) this.detail, (androidx.compose.ui.Modifier) this.target, (kotlin.jvm.functions.Function2) this.extra, (kotlin.jvm.functions.Function3) this.content, cardComposer, updateChangedFlags2, this.defaults);
            return kotlin.Unit.INSTANCE;
         // Only kind 2 reaches here, since no constructor sets any other value.
         default:
            androidx.compose.runtime.Composer listComposer = (androidx.compose.runtime.Composer) obj;
            ((Number) obj2).intValue();
            int updateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            ToolScreensKt.choiceList(this.text, (List) this.extra, (String) this.detail, (kotlin.jvm.functions.Function1) this.target, (androidx.compose.runtime.internal.ComposableLambda) this.content, listComposer, updateChangedFlags3, this.defaults);
            return kotlin.Unit.INSTANCE;
      }
   }
}

package app.ui;

import app.entity.EntityScope;
import app.quote.ChainMatcher;
import app.sync.DelegatedCallback;
import app.theme.ThemeSelectorKt;
import com.ixrerio.world.widget.WidgetPaletteKt;

/**
 * Each selector yields one default value, and any selector above 19 gets the default branch.
 */
public final class DefaultSupplier implements kotlin.jvm.functions.Function0 {
   public final int selector;

   public DefaultSupplier(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return v0.v_2.s(Boolean.FALSE);
         case 1:
            return kotlin.Unit.INSTANCE;
         // Reads the static, then returns null; case 11 does the same.
         case 2: {
            androidx.compose.runtime.ProvidableCompositionLocal themeLocal = ThemeSelectorKt.LocalTheme;
            return null;
         }
         case 3:
            return v0.v_2.s(Boolean.FALSE);
         case 4:
            return v0.v_2.s(Boolean.FALSE);
         case 5:
            return v0.v_2.s(Boolean.FALSE);
         case 6:
            return v0.v_2.s(Boolean.FALSE);
         case 7:
            return v0.v_2.s("");
         case 8:
            return v0.v_2.s(Boolean.FALSE);
         case 9:
            // Built anew on every call, unlike cases 16 to 19 and the default, which return static
            // fields.
            return new DelegatedCallback(1, ChainMatcher.INSTANCE, ChainMatcher.class, "password", "password(Lcom/ixrerio/world/core/NativeTools$PasswordRecipe;)Ljava/lang/String;", 0, 24);
         case 10:
            return WidgetPaletteKt.defaultWidgetDark();
         case 11: {
            androidx.compose.runtime.ProvidableCompositionLocal entityLocal = EntityScope.LocalEntity;
            return null;
         }
         case 12:
            return v0.v_2.s(null);
         case 13:
            return v0.v_2.s(null);
         case 14:
            return v0.v_2.s(Boolean.FALSE);
         case 15:
            return v0.v_2.s(Boolean.FALSE);
         case 16:
            return w6.B_2.b;
         case 17:
            return w6.u_2.b;
         case 18:
            return w6.r_2.b;
         case 19:
            return w6.y_2.b;
         default:
            return w6.g_2.b;
      }
   }
}

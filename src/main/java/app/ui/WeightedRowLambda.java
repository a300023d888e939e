/*
 * Captures a NavItem with its selected and enabled flags, a text style, a click callback and a
 * LayoutWeightElement. When a composer invokes it, it replays NavigationBar.drawNavItem with them,
 * the weight element as the sixth argument. $$changed is not stored, so change flags come from the
 * constant 1.
 */
package app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

public final class WeightedRowLambda implements kotlin.jvm.functions.Function2 {
    public final NavItem $this_drawNavItem;
    public final boolean $isSelected;
    public final boolean $enabled;
    public final androidx.compose.ui.text.TextStyle $theme;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final LayoutWeightElement $weightElement;

    public WeightedRowLambda(NavItem $this_drawNavItem, boolean $isSelected, boolean $enabled, androidx.compose.ui.text.TextStyle $theme, kotlin.jvm.functions.Function0 $onClick, LayoutWeightElement layoutWeightElement, int $$changed) {
        this.$this_drawNavItem = $this_drawNavItem;
        this.$isSelected = $isSelected;
        this.$enabled = $enabled;
        this.$theme = $theme;
        this.$onClick = $onClick;
        this.$weightElement = layoutWeightElement;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The cast throws if the runtime passes anything other than a Composer; the second
        // argument is unused.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LayoutWeightElement weightElement = this.$weightElement;
        NavigationBar.drawNavItem(this.$this_drawNavItem, this.$isSelected, this.$enabled, this.$theme, this.$onClick, weightElement, $composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}

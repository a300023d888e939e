package app.ui;

import androidx.compose.foundation.layout.LayoutWeightElement;

/**
 * Captures the arguments of one drawNavItem call so it can be run again later with a new composer.
 */
public final class WeightedRowLambda implements V5.e_2 {
    public final NavItem $this_drawNavItem;
    public final boolean $isSelected;
    public final boolean $enabled;
    public final r1.N_2 $theme;
    public final V5.a_2 $onClick;
    public final LayoutWeightElement $weightElement;

    public WeightedRowLambda(NavItem $this_drawNavItem, boolean $isSelected, boolean $enabled, r1.N_2 $theme, V5.a_2 $onClick, LayoutWeightElement layoutWeightElement, int $$changed) {
        this.$this_drawNavItem = $this_drawNavItem;
        this.$isSelected = $isSelected;
        this.$enabled = $enabled;
        this.$theme = $theme;
        this.$onClick = $onClick;
        this.$weightElement = layoutWeightElement;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        // The flags come from the constant 1 on every call; neither the changed argument nor
        // $$changed is used.
        int $dirty = v0.v_2.A(1);
        LayoutWeightElement weightElement = this.$weightElement;
        NavigationBar.drawNavItem(this.$this_drawNavItem, this.$isSelected, this.$enabled, this.$theme, this.$onClick, weightElement, $composer, $dirty);
        return G5.D_2.a;
    }
}

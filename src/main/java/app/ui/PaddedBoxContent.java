/*
 * Defers a call to SkeletonComponents.SkeletonSpacer until a composer runs it, passing the
 * captured modifier and two floats in constructor order. Here $count carries the caller's change
 * flags: invoke ORs in 1 and passes the result through updateChangedFlags as the final argument.
 */
package app.ui;

public final class PaddedBoxContent implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier $content;
    public final float $width;
    public final float $registers;
    public final int $count;

    public PaddedBoxContent(androidx.compose.ui.Modifier $content, float $width, float $registers, int $count) {
        this.$content = $content;
        this.$width = $width;
        this.$registers = $registers;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$count | 1);
        androidx.compose.ui.Modifier content = this.$content;
        float width = this.$width;
        float registers = this.$registers;
        SkeletonComponents.SkeletonSpacer(content, width, registers, $composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}

package app.ui;

/**
 * Runs SkeletonSpacer again with the stored width and $registers. $count supplies the change
 * flags, with bit 1 forced on.
 */
public final class PaddedBoxContent implements V5.e_2 {
    public final H0.r_2 $content;
    public final float $width;
    public final float $registers;
    public final int $count;

    public PaddedBoxContent(H0.r_2 $content, float $width, float $registers, int $count) {
        this.$content = $content;
        this.$width = $width;
        this.$registers = $registers;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        int $dirty = v0.v_2.A(this.$count | 1);
        H0.r_2 content = this.$content;
        float width = this.$width;
        float registers = this.$registers;
        SkeletonComponents.SkeletonSpacer(content, width, registers, $composer, $dirty);
        return G5.D_2.a;
    }
}

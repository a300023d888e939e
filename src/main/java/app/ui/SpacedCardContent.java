package app.ui;

/**
 * Id 0 runs SkeletonSurface and any other id runs SkeletonList. Both receive the stored $count and
 * $$default unchanged.
 */
public final class SpacedCardContent implements V5.e_2 {
    public final int $r8$classId;
    public final H0.r_2 $content;
    public final int $count;
    public final int $$changed;
    public final int $$default;

    public SpacedCardContent(H0.r_2 $content, int $count, int $$changed, int $$default, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
        this.$count = $count;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        switch (this.$r8$classId) {
            case 0: {
                // The flags are $$changed with bit 1 set, so 6 becomes 7. The changed argument is
                // ignored.
                int $dirty = v0.v_2.A(this.$$changed | 1);
                SkeletonComponents.SkeletonSurface(this.$content, this.$count, $composer, $dirty, this.$$default);
                return G5.D_2.a;
            }
            default: {
                int $dirty2 = v0.v_2.A(this.$$changed | 1);
                SkeletonComponents.SkeletonList(this.$content, this.$count, $composer, $dirty2, this.$$default);
                return G5.D_2.a;
            }
        }
    }
}

/*
 * Holds a modifier, an int count and the caller's change and default masks. On invoke it calls
 * SkeletonComponents.SkeletonSurface when classId is 0, or SkeletonList for any other id. It keeps
 * $$changed and ORs in bit 1 before updateChangedFlags. It forwards $$default unchanged as the
 * last argument.
 */
package app.ui;

public final class SpacedCardContent implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final androidx.compose.ui.Modifier $content;
    public final int $count;
    public final int $$changed;
    public final int $$default;

    public SpacedCardContent(androidx.compose.ui.Modifier $content, int $count, int $$changed, int $$default, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
        this.$count = $count;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        switch (this.$r8$classId) {
            case 0: {
                // Both branches build flags and pass arguments the same way; only the target
                // differs.
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SkeletonComponents.SkeletonSurface(this.$content, this.$count, $composer, $dirty, this.$$default);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int $dirty2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SkeletonComponents.SkeletonList(this.$content, this.$count, $composer, $dirty2, this.$$default);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

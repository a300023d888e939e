package app.ui;

import app.mapping.ScopeActions;

/**
 * Id 0 runs SkeletonRow. Any other id runs ScopeActions.run with the same stored $content.
 */
public final class ScopedActionLambda implements V5.e_2 {
    public final int $r8$classId;
    public final H0.o_2 $content;

    public ScopedActionLambda(H0.o_2 $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        switch (this.$r8$classId) {
            case 0: {
                // The flags come from the constant 1, and the changed argument is ignored.
                int $dirty = v0.v_2.A(1);
                SkeletonComponents.SkeletonRow(this.$content, $composer, $dirty);
                return G5.D_2.a;
            }
            default: {
                int $dirty2 = v0.v_2.A(1);
                ScopeActions.run(this.$content, $composer, $dirty2);
                return G5.D_2.a;
            }
        }
    }
}

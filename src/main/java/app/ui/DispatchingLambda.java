package app.ui;

import app.entity.LabelScreens;
import app.main.AppScaffold;
import app.ui.components.AppComponents;

/**
 * One class serves four callers, and $r8$classId picks the target. The two-argument constructor
 * sets id 3, and any id above 2 reaches the default branch.
 */
public final class DispatchingLambda implements V5.e_2 {
    public final int $r8$classId;
    public final int $count;
    public final H0.r_2 $content;

    public DispatchingLambda(int $count, H0.r_2 $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$count = $count;
        this.$content = $content;
    }

    /**
     * This constructor always selects the default branch, which calls showFormError.
     */
    public DispatchingLambda(H0.r_2 $content, int $count) {
        this.$r8$classId = 3;
        this.$content = $content;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        switch (this.$r8$classId) {
            case 0: {
                // Cases 0 to 2 ignore the caller's flags and build them from the constant 1.
                int $dirty = v0.v_2.A(1);
                NavigationBar.drawNavCount(this.$count, $dirty, this.$content, $composer);
                return G5.D_2.a;
            }
            case 1: {
                int $dirty = v0.v_2.A(1);
                AppComponents.NumberLabel(this.$count, $dirty, this.$content, $composer);
                return G5.D_2.a;
            }
            case 2: {
                int $dirty2 = v0.v_2.A(1);
                AppScaffold.Badge(this.$count, $dirty2, this.$content, $composer);
                return G5.D_2.a;
            }
            default: {
                // Here $count holds the caller's change flags.
                int $dirty3 = v0.v_2.A(this.$count | 1);
                LabelScreens.showFormError(this.$content, $composer, $dirty3);
                return G5.D_2.a;
            }
        }
    }
}

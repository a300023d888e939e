/*
 * Puts four different composable calls behind one function type and picks the target by classId.
 * Cases 0, 1 and 2 pass the stored count, flags built from the constant 1 and the modifier to
 * NavigationBar.drawNavCount, AppComponents.NumberLabel or AppScaffold.Badge respectively. Every
 * other id calls LabelScreens.showFormError with the modifier. The second constructor fixes
 * classId to 3, so it always reaches that default branch.
 */
package app.ui;

import app.entity.LabelScreens;
import app.main.AppScaffold;
import app.ui.components.AppComponents;

public final class DispatchingLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final int $count;
    public final androidx.compose.ui.Modifier $content;

    /**
     * Stores classId as given and drops $$changed; any id outside 0 to 2 falls to the default
     * branch.
     */
    public DispatchingLambda(int $count, androidx.compose.ui.Modifier $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$count = $count;
        this.$content = $content;
    }

    public DispatchingLambda(androidx.compose.ui.Modifier $content, int $count) {
        this.$r8$classId = 3;
        this.$content = $content;
        this.$count = $count;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        // Each case builds its own flags, and the second argument of invoke is never read.
        switch (this.$r8$classId) {
            case 0: {
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NavigationBar.drawNavCount(this.$count, $dirty, this.$content, $composer);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AppComponents.NumberLabel(this.$count, $dirty, this.$content, $composer);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                int $dirty2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AppScaffold.Badge(this.$count, $dirty2, this.$content, $composer);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Here $count holds the caller's change flags.
                int $dirty3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$count | 1);
                LabelScreens.showFormError(this.$content, $composer, $dirty3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Wraps one of two modifier-only composable calls for later invocation: classId 0 calls
 * SkeletonComponents.SkeletonRow, and any other id calls ScopeActions.run. Both branches pass the
 * stored modifier, the composer and flags derived from the constant 1. The constructor's $$changed
 * and invoke's second argument are not used.
 */
package app.ui;

import app.mapping.ScopeActions;

public final class ScopedActionLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final androidx.compose.ui.Modifier $content;

    public ScopedActionLambda(androidx.compose.ui.Modifier $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        switch (this.$r8$classId) {
            case 0: {
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SkeletonComponents.SkeletonRow(this.$content, $composer, $dirty);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int $dirty2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ScopeActions.run(this.$content, $composer, $dirty2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

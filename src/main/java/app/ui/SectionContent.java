/*
 * Selects one of three modifier-only composables by classId: 0 draws
 * SkeletonComponents.SkeletonHeader, 1 calls NotificationUi.renderNotificationsOff, and every
 * other id calls HexColorScanner.showPreviewSection. The modifier is the only captured value.
 * Change flags are rebuilt from the constant 1 on each call rather than taken from $$changed,
 * which the constructor drops.
 */
package app.ui;

import app.main.NotificationUi;
import app.scanner.HexColorScanner;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final androidx.compose.ui.Modifier $content;

    public SectionContent(androidx.compose.ui.Modifier $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        // An unexpected id does not fail; it takes the preview-section branch.
        switch (this.$r8$classId) {
            case 0: {
                int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SkeletonComponents.SkeletonHeader(this.$content, $composer, $dirty);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int $dirty2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationUi.renderNotificationsOff(this.$content, $composer, $dirty2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int $dirty3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HexColorScanner.showPreviewSection(this.$content, $composer, $dirty3);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

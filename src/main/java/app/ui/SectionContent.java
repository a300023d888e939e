package app.ui;

import app.main.NotificationUi;
import app.scanner.HexColorScanner;

/**
 * Runs one of three section composables with a new composer. Id 0 shows the skeleton header, id 1
 * the notifications-off view, and any other id the preview section.
 */
public final class SectionContent implements V5.e_2 {
    public final int $r8$classId;
    public final H0.r_2 $content;

    public SectionContent(H0.r_2 $content, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.$content = $content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        switch (this.$r8$classId) {
            case 0: {
                // The caller's flags are not kept; each branch builds them from the constant 1.
                int $dirty = v0.v_2.A(1);
                SkeletonComponents.SkeletonHeader(this.$content, $composer, $dirty);
                return G5.D_2.a;
            }
            case 1: {
                int $dirty2 = v0.v_2.A(1);
                NotificationUi.renderNotificationsOff(this.$content, $composer, $dirty2);
                return G5.D_2.a;
            }
            default: {
                int $dirty3 = v0.v_2.A(1);
                HexColorScanner.showPreviewSection(this.$content, $composer, $dirty3);
                return G5.D_2.a;
            }
        }
    }
}

package app.ui;

import app.mapping.ChartDrawing;
import java.util.List;

/**
 * Calls drawScrubChart like ChipRowContent, but the content and enabled flag come from the caller
 * instead of being fixed.
 */
public final class ChipGroupContent implements V5.e_2 {
    public final List $points;
    public final String $text;
    public final H0.r_2 $content;
    public final V5.c_2 $onClick;
    public final float $weight;
    public final boolean enabled;

    public ChipGroupContent(List $points, String $text, H0.r_2 $content, V5.c_2 $onClick, float $weight, boolean enabled, int $$changed) {
        this.$points = $points;
        this.$text = $text;
        this.$content = $content;
        this.$onClick = $onClick;
        this.$weight = $weight;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 $composer = (v0.l_2) composer;
        // The flags are fixed at 1575937 regardless of the changed argument. $$changed is accepted
        // but not stored.
        int $dirty = v0.v_2.A(1575937);
        List items = this.$points;
        String title = this.$text;
        H0.r_2 content = this.$content;
        V5.c_2 onClick = this.$onClick;
        float weight = this.$weight;
        boolean enabled = this.enabled;
        ChartDrawing.drawScrubChart(items, title, content, onClick, weight, enabled, $composer, $dirty);
        return G5.D_2.a;
    }
}

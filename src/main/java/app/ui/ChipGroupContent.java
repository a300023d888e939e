/*
 * Wraps one call to ChartDrawing.drawScrubChart as a two-argument function that a composer can run
 * later. The constructor captures the points list, title, modifier, click callback, weight and
 * enabled flag. invoke casts its first argument to a Composer and passes the captured values
 * through unchanged. The $$changed constructor argument is not stored, so the change flags are
 * always computed from a fixed constant.
 */
package app.ui;

import app.mapping.ChartDrawing;
import java.util.List;

public final class ChipGroupContent implements kotlin.jvm.functions.Function2 {
    public final List $points;
    public final String $text;
    public final androidx.compose.ui.Modifier $content;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final float $weight;
    public final boolean enabled;

    public ChipGroupContent(List $points, String $text, androidx.compose.ui.Modifier $content, kotlin.jvm.functions.Function1 $onClick, float $weight, boolean enabled, int $$changed) {
        this.$points = $points;
        this.$text = $text;
        this.$content = $content;
        this.$onClick = $onClick;
        this.$weight = $weight;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composer;
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1575937);
        List items = this.$points;
        String title = this.$text;
        androidx.compose.ui.Modifier content = this.$content;
        kotlin.jvm.functions.Function1 onClick = this.$onClick;
        float weight = this.$weight;
        boolean enabled = this.enabled;
        ChartDrawing.drawScrubChart(items, title, content, onClick, weight, enabled, $composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}

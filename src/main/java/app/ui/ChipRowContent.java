/*
 * Defers a scrub-chart draw until a composer invokes it. It captures the points, title and
 * callback, plus a float passed in the argument position that ChipGroupContent fills with its
 * weight.
 */
package app.ui;

import app.mapping.ChartDrawing;
import java.util.List;

/**
 * Runs drawScrubChart with androidx.compose.ui.Modifier.Companion as the modifier and enabled fixed to true. $$changed is
 * accepted but not stored.
 */
public final class ChipRowContent implements kotlin.jvm.functions.Function2 {
    public final List $points;
    public final String $title;
    public final kotlin.jvm.functions.Function1 $on;
    public final float $lower;

    public ChipRowContent(List $points, String $title, kotlin.jvm.functions.Function1 $on, float $lower, int $$changed) {
        this.$points = $points;
        this.$title = $title;
        this.$on = $on;
        this.$lower = $lower;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) composer;
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1575937);
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        List points = this.$points;
        float lower = this.$lower;
        ChartDrawing.drawScrubChart(points, this.$title, modifier, this.$on, lower, true, it, $changed);
        return kotlin.Unit.INSTANCE;
    }
}

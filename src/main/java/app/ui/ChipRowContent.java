package app.ui;

import app.mapping.ChartDrawing;
import java.util.List;

/**
 * Runs drawScrubChart with H0.o_2.a as the modifier and enabled fixed to true. $$changed is
 * accepted but not stored.
 */
public final class ChipRowContent implements V5.e_2 {
    public final List $points;
    public final String $title;
    public final V5.c_2 $on;
    public final float $lower;

    public ChipRowContent(List $points, String $title, V5.c_2 $on, float $lower, int $$changed) {
        this.$points = $points;
        this.$title = $title;
        this.$on = $on;
        this.$lower = $lower;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        v0.l_2 it = (v0.l_2) composer;
        // The flags come from the fixed value 1575937, whatever the caller passed.
        int $changed = v0.v_2.A(1575937);
        H0.o_2 modifier = H0.o_2.a;
        List points = this.$points;
        float lower = this.$lower;
        ChartDrawing.drawScrubChart(points, this.$title, modifier, this.$on, lower, true, it, $changed);
        return G5.D_2.a;
    }
}

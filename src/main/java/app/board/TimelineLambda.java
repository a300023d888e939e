/*
 * Holds the arguments for one PercentChangeRow and, when invoked with a composer, calls it with
 * them unchanged. The incoming changed value is cast and ignored, and the callee gets
 * updateChangedFlags(1) instead.
 */
package app.board;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.time.Instant;

import app.mapping.PriceCardsKt;
import app.rewind.StoredBoardRow;

public final class TimelineLambda implements Function2 {
    public final StoredBoardRow timeline;
    public final Instant instant;
    public final int index;
    public final boolean enabled;
    public final Double ratio;
    public final Function0 first;
    public final Function0 second;
    public final Function0 third;

    /**
     * The trailing int is not stored. Every other argument is kept as given and passed to
     * PercentChangeRow in the same order.
     */
    public TimelineLambda(StoredBoardRow timeline, Instant instant, int index, boolean enabled, Double ratio, Function0 first, Function0 second, Function0 third, int unused) {
        this.timeline = timeline;
        this.instant = instant;
        this.index = index;
        this.enabled = enabled;
        this.ratio = ratio;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Number) changed).intValue();
        // The same flag value is used on every call, so the callee sees identical flags whatever
        // triggered the rerun.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        PriceCardsKt.PercentChangeRow(this.timeline, this.instant, this.index, this.enabled, this.ratio, this.first, this.second, this.third, c, flags);
        return Unit.INSTANCE;
    }

}

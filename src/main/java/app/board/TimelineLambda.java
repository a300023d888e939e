package app.board;

import java.time.Instant;

import app.mapping.PriceCardsKt;
import app.rewind.StoredBoardRow;

/**
 * Captures the arguments for one PercentChangeRow call. ratio is a boxed Double and is passed
 * through unchanged, null included.
 */
public final class TimelineLambda implements V5.e_2 {
    public final StoredBoardRow timeline;
    public final Instant instant;
    public final int index;
    public final boolean enabled;
    public final Double ratio;
    public final V5.a_2 first;
    public final V5.a_2 second;
    public final V5.a_2 third;

    /**
     * The trailing int is ignored.
     */
    public TimelineLambda(StoredBoardRow timeline, Instant instant, int index, boolean enabled, Double ratio, V5.a_2 first, V5.a_2 second, V5.a_2 third, int unused) {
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
        v0.l_2 c = (v0.l_2) composer;
        ((Number) changed).intValue();
        // changed is unboxed but not used. flags is always computed from the constant 1.
        int flags = v0.v_2.A(1);
        PriceCardsKt.PercentChangeRow(this.timeline, this.instant, this.index, this.enabled, this.ratio, this.first, this.second, this.third, c, flags);
        return G5.D_2.a;
    }

}

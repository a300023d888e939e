package app.ui;

import java.time.Instant;

public final class RememberedInstantState implements StyleProvider {
    public final Instant instant;
    public RememberedInstantState(Instant instant) {
        this.instant = instant;
    }

    @Override
    public final v0.Y_2 createStyle(v0.l_2 l) {
        v0.o_2 c = (v0.o_2)l;
        c.V(-1745132212);
        c.V(-1422643375);
        Instant instant = this.instant;
        boolean changed = c.h(instant);
        Object value = c.I();
        // A new state is made when the instant differs from the stored one or nothing is stored
        // yet. Otherwise the stored state is reused.
        if (changed || value == v0.k_2.a) {
            value = v0.v_2.s(instant);
            c.g0(value);
        }
        v0.Y_2 state = (v0.Y_2)value;
        // These two q(false) calls close the two V calls above. Keep the counts equal.
        c.q(false);
        c.q(false);
        return state;
    }
}

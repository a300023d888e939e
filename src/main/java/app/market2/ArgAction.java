/*
 * Restart lambda that redraws one of two composables. Kind 1 redraws StoreFunctions.detailPanel
 * from an item, a streak and an instant. Kind 0 redraws StoreFunctions.entityRow from a snapshot,
 * an item and a callback. The constructor that is called fixes kind. The untyped first and second
 * slots hold different types for each kind, so invoke has to cast them back according to kind.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dashboard.PrismSnapshot;

import app.quote.AlertResult;

import app.store.StoreFunctions;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// kind selects which composable this lambda renders.
public final class ArgAction implements Function2 {
    public final AlertResult item;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final int kind;

    /**
     * Detail-panel form: first holds the RegimeStreak and second holds the Instant.
     */
    public ArgAction(AlertResult item, RegimeStreak streak, Instant instant, boolean enabled, int changed) {
        this.kind = 1;
        this.item = item;
        this.first = streak;
        this.second = instant;
        this.enabled = enabled;
    }

    /**
     * Entity-row form: first holds the PrismSnapshot and second holds the click callback.
     */
    public ArgAction(PrismSnapshot snapshot, AlertResult item, boolean enabled, Function0 callback, int changed) {
        this.kind = 0;
        this.first = snapshot;
        this.item = item;
        this.enabled = enabled;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changedArg is ignored and the changed flags are rebuilt from 1 alone, so the row
                // is redrawn from the stored arguments only.
                StoreFunctions.entityRow((PrismSnapshot) this.first, this.item, this.enabled, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, and only the kind 1 constructor produces such a
            // value.
            default: {
                Composer composer = (Composer) composerArg;
                StoreFunctions.detailPanel(this.item, (RegimeStreak) this.first, (Instant) this.second, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

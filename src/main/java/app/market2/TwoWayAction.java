/*
 * Restart lambda that redraws one of two rows. Kind 0 calls StoreFunctions.storeRow with a flag, a
 * label and three callbacks. Kind 1 calls WatchContent.changeRow with a tape entry, an instant, a
 * style, a flag and a callback. The payload, time and config slots hold different types for each
 * kind, so invoke casts them according to kind.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dashboard.TapeEntry;

import app.theme.ShadowStyle;

import app.store.StoreFunctions;

import java.time.Instant;

import app.export.WatchContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// kind selects which composable row this lambda renders.
public final class TwoWayAction implements Function2 {
    public final boolean flag;
    public final Object payload;
    public final Function0 callback;
    public final Object time;
    public final Object config;
    public final int kind;

    /**
     * Change-row form: payload is the TapeEntry, time is the Instant and config is the
     * ShadowStyle.
     */
    public TwoWayAction(TapeEntry entry, Instant instant, ShadowStyle details, boolean flag, Function0 callback, int changed) {
        this.kind = 1;
        this.payload = entry;
        this.time = instant;
        this.config = details;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * Store-row form: payload is the String label, and time and config hold the second and third
     * callbacks.
     */
    public TwoWayAction(boolean flag, String label, Function0 callback, Function0 first, Function0 second, int changed) {
        this.kind = 0;
        this.flag = flag;
        this.payload = label;
        this.callback = callback;
        this.time = first;
        this.config = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changedArg is ignored and the flags are rebuilt from 1, so the store row redraws
                // from the stored values.
                StoreFunctions.storeRow(this.flag, (String) this.payload, this.callback, (Function0) this.time, (Function0) this.config, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 comes here, and only the change-row constructor sets such a
            // value.
            default: {
                Composer composer = (Composer) composerArg;
                // The casts here depend on the change-row constructor having filled payload, time
                // and config.
                WatchContent.changeRow((TapeEntry) this.payload, (Instant) this.time, (ShadowStyle) this.config, this.flag, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

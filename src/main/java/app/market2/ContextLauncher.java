/*
 * Restart lambda that redraws StoreFunctions.sentinelRow using the captured event, instant,
 * enabled flag, callback and changed flags.
 */
package app.market2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dashboard.SentinelEvent;

import app.store.StoreFunctions;

import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextLauncher implements Function2 {
    public final SentinelEvent source;
    public final Instant instant;
    public final boolean enabled;
    public final Function0 onResult;
    public final int flags;

    public ContextLauncher(SentinelEvent source, Instant instant, boolean enabled, Function0 onResult, int flags) {
        this.source = source;
        this.instant = instant;
        this.enabled = enabled;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is ignored. The captured caller flags, with bit 1 added, are passed through
        // updateChangedFlags, so their other bits reach the row as they were.
        StoreFunctions.sentinelRow(this.source, this.instant, this.enabled, this.onResult, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}

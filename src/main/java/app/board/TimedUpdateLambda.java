/*
 * Calls BoardScreens.BoardSheet to draw the board sheet with nine captured values: the alert
 * result, a rewind reading, page and filter indexes, the sort mode, a cutoff time, a chart model
 * and two callbacks. invoke passes them unchanged with the received composer and a changed mask
 * derived from 1, not from its second argument. Every call therefore rebuilds the sheet from the
 * same inputs.
 */
package app.board;

import java.time.Instant;

import app.quote.AlertResult;
import app.quote.ChartModel;
import app.rewind.RewindReading;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TimedUpdateLambda implements Function2 {
    public final AlertResult $repository$inlined;
    public final RewindReading $state$inlined;
    public final int $pageIndex$inlined;
    public final SortMode $errorState$inlined;
    public final int $filterIndex$inlined;
    public final Instant $cutoff$inlined;
    public final Function0 $onDismiss$inlined;
    public final ChartModel $chart$inlined;
    public final Function0 $onJumpRewind$inlined;

    /**
     * The last int argument is not stored; only the nine values used by BoardSheet are kept.
     */
    public TimedUpdateLambda(AlertResult alertResult, RewindReading rewindReading, int i, SortMode searchError, int i2, Instant instant, Function0 function0, ChartModel chartModel, Function0 function02, int i3) {
        this.$repository$inlined = alertResult;
        this.$state$inlined = rewindReading;
        this.$pageIndex$inlined = i;
        this.$errorState$inlined = searchError;
        this.$filterIndex$inlined = i2;
        this.$cutoff$inlined = instant;
        this.$onDismiss$inlined = function0;
        this.$chart$inlined = chartModel;
        this.$onJumpRewind$inlined = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BoardScreens.BoardSheet(this.$repository$inlined, this.$state$inlined, this.$pageIndex$inlined, this.$errorState$inlined, this.$filterIndex$inlined, this.$cutoff$inlined, this.$onDismiss$inlined, this.$chart$inlined, this.$onJumpRewind$inlined, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

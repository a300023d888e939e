/*
 * Calls BoardScreens.BoardList to draw the board list, passing fifteen captured values, the
 * received composer and a changed mask derived from 1. Each piece of state, such as the list mode,
 * the sort mode and the filters, travels with the callback that changes it. BoardList therefore
 * gets both the current value and the way to update it. invoke rebuilds the list from that same
 * set on every call.
 */
package app.board;

import java.time.Instant;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BoundActionLambda implements Function2 {
    /**
     * Current list mode; `$onListModeChange` is the callback that replaces it.
     */
    public final BoardScope $listMode;
    public final Function1 $onListModeChange;
    /**
     * Current sort mode, held under this name, with `$onErrorStateChange` as its change callback.
     */
    public final SortMode $errorState;
    public final Function1 $onErrorStateChange;
    public final BoardFilters $listOption;
    public final Function1 $onWatchThis;
    public final Function0 $onReturnToLive;
    public final List $items$inlined;
    public final Long $selectedAlert;
    public final boolean $jumpQueued;
    public final Instant $cutoff$inlined;
    public final Function1 $onWatchListChange;
    public final boolean $rewindActive;
    public final ComposableLambda $trailingContent$inlined;
    public final Modifier $modifier$inlined;

    /**
     * The final int argument is not stored; only the fifteen listed values are kept.
     */
    public BoundActionLambda(BoardScope listMode, Function1 function1, SortMode searchError, Function1 function12, BoardFilters listOption, Function1 function13, Function0 function0, List list, Long l, boolean z, Instant instant, Function1 function14, boolean z2, ComposableLambda composableLambda, Modifier modifier2, int i) {
        this.$listMode = listMode;
        this.$onListModeChange = function1;
        this.$errorState = searchError;
        this.$onErrorStateChange = function12;
        this.$listOption = listOption;
        this.$onWatchThis = function13;
        this.$onReturnToLive = function0;
        this.$items$inlined = list;
        this.$selectedAlert = l;
        this.$jumpQueued = z;
        this.$cutoff$inlined = instant;
        this.$onWatchListChange = function14;
        this.$rewindActive = z2;
        this.$trailingContent$inlined = composableLambda;
        this.$modifier$inlined = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask is derived from 1 on each call rather than taken from the second argument,
        // which invoke ignores.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        BoardScreens.BoardList(this.$listMode, this.$onListModeChange, this.$errorState, this.$onErrorStateChange, this.$listOption, this.$onWatchThis, this.$onReturnToLive, this.$items$inlined, this.$selectedAlert, this.$jumpQueued, this.$cutoff$inlined, this.$onWatchListChange, this.$rewindActive, this.$trailingContent$inlined, this.$modifier$inlined, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

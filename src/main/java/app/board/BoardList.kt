package app.board

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.boot.FunctionReferenceAdapter
import app.quote.AlertResult
import app.rewind.RewindDetent
import app.sync.DelegatedCallback
import app.ui.CommitEventSink
import app.ui.ControlsHandle
import app.ui.LocalHaptics
import app.ui.Spacing
import app.ui.compose
import java.time.Instant

/** Lists every row of the board in [scope]: its scope chips write the board's scope. */
fun WatchViewModel.setScope(scope: BoardScope) {
    chainFilterSource.value = scope
}

/** Orders the board (DelegatedCallback 14). */
fun WatchViewModel.setSort(sort: BoardSort) {
    DelegatedCallback(this, 14)(sort)
}

/** Sets the board's filters (DelegatedCallback 15). */
fun WatchViewModel.setFilters(filters: BoardFilters) {
    DelegatedCallback(this, 15)(filters)
}

/** Clears the board's filters (FunctionReferenceAdapter 18, resetFilters). */
fun WatchViewModel.clearFilters() {
    FunctionReferenceAdapter(0, this, WatchViewModel::class.java, "resetFilters", "resetFilters()V", 0, 18)()
}

/** Rewinds the board to the mark stored at [atMillis], or back to now for null (DelegatedCallback 16). */
fun WatchViewModel.rewindTo(atMillis: Long?) {
    DelegatedCallback(this, 16)(atMillis)
}

/**
 * The board's controls item ([BoardLazyContent]'s "controls"): the first commit's [BoardItem], on the
 * states the board screen holds for it. The compiled-form item lambda calls BoardItem's own invoke:
 * the compiler writes no generic bridge for a class that implements a composable function type, so
 * the list can't invoke it directly.
 */
@Suppress("UNCHECKED_CAST")
fun ControlsContent(
    viewModel: WatchViewModel,
    hideScreen: Boolean,
    modeState: MutableState<*>,
    sortState: MutableState<SortMode>,
    filtersState: MutableState<BoardFilters>,
    rowsState: MutableState<*>,
    rewindState: MutableState<*>,
    now: State<Instant>,
    screenState: MutableState<*>,
    overlayState: MutableState<*>,
    controlsHandle: ControlsHandle,
    saveErrorState: MutableState<*>,
): (LazyItemScope, Composer, Int) -> Unit {
    val item = BoardItem(
        viewModel, hideScreen, modeState as MutableState<BoardScope?>, sortState, filtersState as MutableState<BoardFilters?>,
        rowsState as MutableState<List<RewindDetent>>, rewindState as MutableState<Long?>, now,
        screenState as MutableState<AlertResult?>, overlayState as MutableState<Boolean>, controlsHandle as CommitEventSink,
        saveErrorState as MutableState<Any?>,
    )
    return { scope, composer, _ -> compose(composer) { item(scope) } }
}

/**
 * The board list's controls ([BoardItem]): the scope chips, the sort panel with its filter check rows,
 * the criteria chips with their clear, the rewind over [rows] (newest first, as the board's reel holds
 * them) and, when given, the route's [screenContent]; all of it [dimmed] while something is up over it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun BoardList(
    boardScope: BoardScope?,
    onBoardScope: (BoardScope) -> Unit,
    sort: BoardSort,
    onSort: (BoardSort) -> Unit,
    filter: BoardFilters?,
    onFilters: (BoardFilters) -> Unit,
    onClearFilters: () -> Unit,
    rows: List<RewindDetent>,
    rewindMillis: Long?,
    showBottomBar: Boolean,
    now: Instant,
    onRewindTo: (Long?) -> Unit,
    dimmed: Boolean,
    screenContent: ((Composer, Int) -> Any?)?,
    modifier: Modifier,
) {
    val filters = filter ?: BoardFilters()
    val haptics = LocalHaptics.current
    Column(
        modifier.fillMaxWidth().alpha(if (dimmed) 0.5f else 1f),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            for (option in BoardScope.entries) {
                FilterChip(selected = option == boardScope, onClick = { onBoardScope(option) }, label = { Text(option.name) })
            }
        }
        AnimatedVisibility(visible = true) {
            SortPanelContent(filters, onFilters, onClearFilters, false, null, sort, onSort)
        }
        // The first commit's criteria chips with their clear control (RiskSummaryContent).
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            RiskSummaryContent(FilterSet(filters), { onFilters(it.filters) }, haptics, onClearFilters)
        }
        if (rows.size >= 2) {
            DetentTimeline(rows.asReversed(), rewindMillis, now, onRewindTo, Modifier.fillMaxWidth())
        }
        screenContent?.invoke(currentComposer, 0)
    }
}

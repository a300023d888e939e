/*
 * Renders the detail screen for one case. A null case shows a status message with a button back to
 * the list; otherwise caseDetailItems builds a lazy list. The header item wires its buttons to
 * calls on the view model, the controller and the case store. The caller owns the shared
 * isRefreshing state: refresh receives it, and the header shows its current value. Each event row
 * picks its timeline position from its index and the current size of the events state.
 */
package app.market

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import components.StatusMessage
import model.Case
import model.CaseEvent
import settings.UserSettings
import storage.CaseStore
import timeline.TimelinePosition
import ui.AppViewModel
import java.time.Instant

@Composable
fun CaseDetailContent(
    padding: PaddingValues,
    case: Case?,
    now: Instant,
    clipboard: h1.l0_2,
    viewModel: AppViewModel,
    controller: CaseController,
    onOpenAddress: (Case, String, String) -> Unit,
    caseStore: CaseStore,
    onDeleted: () -> Unit,
    noteText: MutableState<String>,
    events: State<List<CaseEvent>>,
    settings: UserSettings,
    showNoteEditor: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
    onOpenList: () -> Unit,
    isRefreshing: MutableState<Boolean>
) {
    // Null takes this branch, so caseDetailItems and everything it builds only ever receive a
    // non-null Case.
    if (case == null) {
        Column(modifier = Modifier.padding(padding)) {
            StatusMessage(
                title = "That case is no longer on this device.",
                message = "It may have been deleted here or on another phone. Anything you look up again opens a new case.",
                action = { OpenListButton(onClick = onOpenList) }
            )
        }
    } else {
        // Content padding goes inside the scrolling list, so the first and last items can still
        // scroll clear of the screen's bars.
        LazyColumn(contentPadding = padding) {
            caseDetailItems(
                settings,
                now,
                case,
                clipboard,
                viewModel,
                controller,
                onOpenAddress,
                caseStore,
                onDeleted,
                isRefreshing,
                noteText,
                events,
                showNoteEditor,
                showDeleteDialog
            )
        }
    }
}

@Composable
fun LazyItemScope.CaseHeaderItem(
    clipboard: h1.l0_2,
    case: Case,
    viewModel: AppViewModel,
    controller: CaseController,
    onOpenAddress: (Case, String, String) -> Unit,
    caseStore: CaseStore,
    onDeleted: () -> Unit,
    isRefreshing: MutableState<Boolean>
) {
    // Arguments are positional, so their order must match CaseHeader's parameters; swapping two of
    // the lambdas would still compile but would rewire the buttons. Reading isRefreshing.value
    // here makes the header recompose when refresh changes that state.
    CaseHeader(
        { viewModel.copyCase(clipboard, case) },
        case.isPinned,
        isRefreshing.value,
        { controller.togglePin(viewModel, case) },
        { controller.refresh(viewModel, case, isRefreshing) },
        { viewModel.openAddress(case, onOpenAddress) },
        { caseStore.delete(viewModel, case, onDeleted) },
        Modifier.headerSpacing()
    )
}

@Composable
fun LazyItemScope.CaseEventItem(
    index: Int,
    events: List<CaseEvent>,
    now: Instant,
    eventsState: State<List<CaseEvent>>
) {
    // The row is taken from the events list, while its position below is judged against the size
    // of eventsState's current value.
    val event = events[index]
    val size = eventsState.value.size
    // Where the row sits in the timeline decides how its connector is drawn
    val position = when {
        // The checks run in order. With size 1, index 0 matches here before First, so a lone event
        // gets Only. With size 3, indexes 0, 1 and 2 give First, Middle and Last.
        size <= 1 -> TimelinePosition.Only
        index == 0 -> TimelinePosition.First
        index == size - 1 -> TimelinePosition.Last
        else -> TimelinePosition.Middle
    }
    CaseEventRow(event, now, position)
}

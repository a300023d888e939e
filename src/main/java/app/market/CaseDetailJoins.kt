package app.market

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.main.AppViewModel
import app.preferences.IxrerioPreferences
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Spacing
import app.ui.components.ActionButton
import java.time.Instant
import kotlinx.coroutines.launch
import rows.RowPress
import theme.AppTheme
import timeline.TimelinePosition

/*
 * What the first-commit CaseDetailContent.kt calls, written from its calls: its case is a CaseFile,
 * its events the case's notes, its controller and store the case view model (model, storage and
 * app/market tables).
 */

/** The case view model under the name CaseDetailContent gives its controller. */
typealias CaseController = CaseViewModel

/** A starred case is pinned. */
val CaseFile.isPinned: Boolean get() = starred

/** Stars or unstars [case] (StarCaseJob). */
fun CaseViewModel.togglePin(viewModel: AppViewModel, case: CaseFile) {
    viewModelScope.launch(block = StarCaseJob(this, case.id, !case.starred))
}

/** Screens [case] again, [isRefreshing] while it runs. */
fun CaseViewModel.refresh(viewModel: AppViewModel, case: CaseFile, isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    viewModelScope.launch {
        try {
            rescreen(case)
        } finally {
            isRefreshing.value = false
        }
    }
}

/** Removes [case] from this device, then [onDeleted]. */
fun CaseViewModel.delete(viewModel: AppViewModel, case: CaseFile, onDeleted: () -> Unit) {
    remove(case)
    onDeleted()
}

/** Copies the case's address. */
fun AppViewModel.copyCase(clipboard: ClipboardManager, case: CaseFile) = clipboard.setText(AnnotatedString(case.target))

/** Opens the case's address through [onOpenAddress] with its chain and address. */
fun AppViewModel.openAddress(case: CaseFile, onOpenAddress: (CaseFile, String, String) -> Unit) =
    onOpenAddress(case, case.chain, case.target)

/** The space around the case's header. */
fun Modifier.headerSpacing(): Modifier = padding(horizontal = Spacing.rowHorizontal, vertical = Spacing.section)

/** The way back to the list of cases. */
@Composable
fun OpenListButton(onClick: () -> Unit) = ActionButton("Open the cases", onClick, style = ButtonStyle.Outline, size = ButtonSize.Small)

/** The case's actions: copy, pin, screen again, open the address and delete. */
@Composable
fun CaseHeader(
    onCopy: () -> Unit,
    isPinned: Boolean,
    isRefreshing: Boolean,
    onTogglePin: () -> Unit,
    onRefresh: () -> Unit,
    onOpenAddress: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
        ActionButton("Copy the address", onCopy, style = ButtonStyle.Outline, size = ButtonSize.Small)
        ActionButton(if (isPinned) "Starred" else "Star", onTogglePin, style = ButtonStyle.Outline, size = ButtonSize.Small)
        ActionButton(if (isRefreshing) "Screening" else "Screen again", onRefresh, style = ButtonStyle.Outline, size = ButtonSize.Small, enabled = !isRefreshing)
        ActionButton("Open the address", onOpenAddress, style = ButtonStyle.Outline, size = ButtonSize.Small)
        ActionButton("Delete this case", onDelete, style = ButtonStyle.Destructive, size = ButtonSize.Small)
    }
}

/** One event of the timeline: a line joins it to the rows before ([position] not First or Only) and after (not Last or Only). */
@Composable
fun CaseEventRow(event: CaseNote, now: Instant, position: TimelinePosition) {
    val line = AppTheme.colors.muted
    Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        Canvas(Modifier.width(12.dp).fillMaxHeight()) {
            val x = size.width / 2
            if (position == TimelinePosition.Middle || position == TimelinePosition.Last) {
                drawLine(line, Offset(x, 0f), Offset(x, size.height / 2), strokeWidth = 2.dp.toPx())
            }
            if (position == TimelinePosition.First || position == TimelinePosition.Middle) {
                drawLine(line, Offset(x, size.height / 2), Offset(x, size.height), strokeWidth = 2.dp.toPx())
            }
            drawCircle(line, radius = 4.dp.toPx(), center = Offset(x, size.height / 2))
        }
        Box(Modifier.weight(1f)) { CachedResultRow(event, now, RowPress(false, {})) }
    }
}

/** The case's list: its header, then its events in order. */
fun LazyListScope.caseDetailItems(
    settings: IxrerioPreferences,
    now: Instant,
    case: CaseFile,
    clipboard: ClipboardManager,
    viewModel: AppViewModel,
    controller: CaseController,
    onOpenAddress: (CaseFile, String, String) -> Unit,
    caseStore: CaseViewModel,
    onDeleted: () -> Unit,
    isRefreshing: MutableState<Boolean>,
    noteText: MutableState<String>,
    events: State<List<CaseNote>>,
    showNoteEditor: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
) {
    item(key = "header") {
        CaseHeaderItem(clipboard, case, viewModel, controller, onOpenAddress, caseStore, onDeleted, isRefreshing)
    }
    val shown = events.value
    items(shown.size) { index -> CaseEventItem(index, shown, now, events) }
}

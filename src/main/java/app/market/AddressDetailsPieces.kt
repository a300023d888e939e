package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chain.WalletReading
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.main.NavGraphAction
import app.navigation.AppNavigator
import app.rooms.RoomViewModel
import app.ui.ButtonStyle
import app.ui.CommitEventSink
import app.ui.HapticType
import app.ui.LocalHaptics
import app.ui.NoOpHaptic
import app.ui.Spacing
import app.uikit.UiSupport
import app.work.foreground.ForegroundAction
import components.MetaText
import components.formatAgo
import java.time.Instant
import kotlinx.coroutines.launch
import rows.RowPress
import theme.AppTheme
import theme.LocalToaster
import theme.Type

/*
 * The pieces of the case page's list (AddressDetailsContent): the address, its actions with the
 * removal, the screening again, the reading, and the notes.
 */

/** The case's title and its chain and address. */
@Composable
fun AddressHeader(caseFile: CaseFile, now: Instant) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
        Text(caseFile.title, color = AppTheme.colors.text, style = Type.body)
        MetaText("${caseFile.chain} \u00b7 ${caseFile.target}", color = AppTheme.colors.muted)
    }
}

/**
 * The case's actions: copy, star, watch, the deeper read ([onOpenAnalysis] with chain, kind and
 * address), the room ([navigator]'s rooms after the verdict is taken to the current room), and the
 * removal, confirmed while [confirmingRemoval], after which the page goes [onBack].
 */
@Composable
fun AddressActions(
    clipboard: ClipboardManager,
    caseFile: CaseFile,
    sink: CommitEventSink,
    viewModel: CaseViewModel,
    onOpenAnalysis: (String, String, String) -> Unit,
    navigator: AppNavigator,
    onBack: () -> Unit,
    confirmingRemoval: MutableState<Boolean>,
) {
    val toaster = LocalToaster.current
    val roomModel: RoomViewModel = viewModel()
    val watching = viewModel.watching.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.section)) {
    CaseActions(
        onCopy = {
            clipboard.setText(AnnotatedString(caseFile.target))
            sink.emit(HapticType.DataArrived)
            toaster?.announce("Address copied")
        },
        starred = caseFile.starred,
        watching = watching.value,
        onStar = {
            sink.emit(HapticType.DataArrived)
            viewModel.viewModelScope.launch(block = StarCaseJob(viewModel, caseFile.id, !caseFile.starred))
        },
        onWatch = { viewModel.watch(caseFile) },
        onDeeperRead = { onOpenAnalysis(caseFile.chain, caseFile.kind, caseFile.target) },
        onOpenRoom = { ForegroundAction(sink, roomModel, caseFile, NavGraphAction(navigator, 2), 3).invoke() },
        modifier = Modifier,
    )
    UiSupport.ActionButton("Remove this case", { confirmingRemoval.value = true }, Modifier.fillMaxWidth(), style = ButtonStyle.Destructive)
    }
    if (confirmingRemoval.value) {
        AlertDialog(
            onDismissRequest = { confirmingRemoval.value = false },
            title = { Text("Remove this case?") },
            text = { Text("Its screening and notes go from this device.") },
            confirmButton = {
                UiSupport.ActionButton("Remove", {
                    confirmingRemoval.value = false
                    sink.emit(HapticType.DestructiveConfirmed)
                    viewModel.remove(caseFile)
                    onBack()
                }, style = ButtonStyle.Destructive)
            },
            dismissButton = {
                UiSupport.ActionButton("Keep", { confirmingRemoval.value = false }, style = ButtonStyle.Ghost)
            },
        )
    }
}

/** The kept screening's age and the way to screen again, marked requested in [requested]. */
@Composable
fun RescreenRow(
    caseFile: CaseFile,
    now: Instant,
    viewModel: CaseViewModel,
    requested: MutableState<Boolean>,
    confirming: MutableState<Boolean>,
) {
    val sink = (LocalHaptics.current as? CommitEventSink) ?: NoOpHaptic
    val rescreen = viewModel.rescreen.collectAsState()
    Screening(
        caseFile.screening?.screenedAt,
        rescreen.value == screening.RescreenState.Running,
        rescreen.value,
        now,
        remember(caseFile, viewModel) { WalletActions(sink, viewModel, caseFile, requested) },
        Modifier,
    )
}

/** The note composer: the notes count, the [draft] and the add button. */
@Composable
fun NotesHead(
    draft: MutableState<String>,
    viewModel: CaseViewModel,
    caseFile: CaseFile,
    sink: CommitEventSink,
    notes: MutableState<List<CaseNote>>,
) = NoteComposer(
    draft.value,
    notes.value.size,
    { draft.value = it },
    remember(caseFile, viewModel) { WalletActions(viewModel, caseFile, sink, draft) },
    Modifier,
)

/** The row that stands in for the notes while there are none. */
@Composable
fun EmptyNotes() = MetaText("No notes yet.", color = AppTheme.colors.muted)

/** One note of [notes]. */
@Composable
fun NoteRow(note: CaseNote, now: Instant, notes: MutableState<List<CaseNote>>) =
    CachedResultRow(note, now, RowPress(false, {}))

/** The wallet's [reading] under case [caseId]: what it held, how long ago, and [onRefresh]. */
fun LazyListScope.showReadingDetails(
    reading: WalletReading,
    now: Instant,
    caseId: String,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    onRefresh: () -> Unit,
    expanded: Boolean,
    busy: Boolean,
) {
    item(key = "reading-$caseId") {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.lineGap)) {
            Text(reading.summary, color = AppTheme.colors.text, style = Type.body)
            MetaText(formatAgo(reading.readAt, now), color = AppTheme.colors.muted)
            UiSupport.ActionButton("Read again", onRefresh, style = ButtonStyle.Ghost, enabled = !busy)
        }
    }
}

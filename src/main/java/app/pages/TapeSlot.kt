package app.pages

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.alerts.AlertsViewModel
import app.alerts.ClearedSummary
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.ui.CommitEventSink
import java.time.Instant

/**
 * The Tape's list, as the Tape screen calls it: the tape's content slot ([PageContentSlot]'s
 * list of entries, header, footer and cleared rows), fed the screen's values through states.
 */
@Composable
fun PageContentSlot(
    tape: Tape,
    visible: List<TapeEntry>,
    now: Instant,
    onOpen: (TapeEntry) -> Unit,
    pendingHighlight: Any?,
    quiet: ClearedSummary,
    onOpenRules: (() -> Unit)?,
    listState: LazyListState,
    vm: AlertsViewModel,
    expanded: MutableState<Boolean>,
) {
    val tapeState = remember { mutableStateOf(tape) }.apply { value = tape }
    val quietState = remember { mutableStateOf(quiet) }.apply { value = quiet }
    PageContentSlot(
        listState,
        tapeState,
        quietState,
        now,
        onOpenRules ?: {},
        visible,
        onOpen,
        pendingHighlight as CommitEventSink,
        vm,
        expanded,
    ).invoke(PaddingValues(), currentComposer, 0)
}

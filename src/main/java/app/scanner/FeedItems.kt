package app.scanner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.alerts.AlertsViewModel
import app.alerts.ClearedRowsContent
import app.alerts.ClearedSummary
import app.alerts.removeAlert
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.export.CategorySummary
import app.export.ChangeRow
import app.export.StatusPanel
import app.export.UpdateRow
import app.pages.RoomDetailItems
import app.theme.PanelStyle
import app.ui.CommitEventSink
import app.ui.FeedbackSink
import java.time.Instant

// The Tape's list items under the names [feedListItems] gives them: each is a piece the Tape screen
// (app.export.WatchContent) or its list items already hold.

/** The camera binding under the name the scanner preview gives it. */
internal typealias BindCameraListener = CameraBindTask

/** The entries of the tape. */
internal val Tape.items: List<TapeEntry> get() = entries

/** Nothing on the tape: the Tape's status panel. */
@Composable
internal fun FeedEmpty(now: Instant, onRefresh: () -> Unit, feedState: MutableState<Tape>, clearedFeed: MutableState<ClearedSummary>) =
    StatusPanel(feedState.value, clearedFeed.value, now, onRefresh)

/** The count of each kind of entry over the list. */
@Composable
internal fun FeedHeader(entries: List<TapeEntry>, now: Instant, feedState: MutableState<Tape>) =
    CategorySummary(feedState.value, entries, now)

/** One entry: opens it, or dismisses it from the tape. */
@Composable
internal fun FeedRow(entry: TapeEntry, now: Instant, onOpen: (TapeEntry) -> Unit, feedbackSink: FeedbackSink, controller: AlertsViewModel) =
    UpdateRow(entry, now, false, Modifier, { onOpen(entry) }, { controller.removeAlert(entry) })

/** The footer under the entries, with the action that clears the Tape. */
@Composable
internal fun FeedFooter(feedbackSink: FeedbackSink, controller: AlertsViewModel) = ClearedRowsContent(feedbackSink, controller)

/** Shows or hides the cleared rows: the cleared row of [RoomDetailItems]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.ClearedToggle(showCleared: MutableState<Boolean>, clearedFeed: MutableState<ClearedSummary>) =
    RoomDetailItems(showCleared as MutableState<Any?>, clearedFeed as MutableState<Any?>, 3).invoke(this, currentComposer, 0)

/** One cleared entry, in the Tape's record row. */
@Composable
internal fun ClearedRow(entry: TapeEntry, now: Instant, onOpen: (TapeEntry) -> Unit, clearedFeed: MutableState<ClearedSummary>) =
    ChangeRow(entry, now, PanelStyle.Middle, false) { onOpen(entry) }

/** The Tape's list content as the content slot holds it: [feedListItems] over its arguments. */
@Suppress("UNCHECKED_CAST")
class ScannerContentLambda(
    private val items: List<*>,
    private val feedState: MutableState<*>,
    private val now: Instant,
    private val onRefresh: Function0<*>,
    private val clearedFeed: MutableState<*>,
    private val onOpen: Function1<*, *>,
    private val sink: CommitEventSink,
    private val controller: AlertsViewModel,
    private val showCleared: MutableState<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = scope.feedListItems(
        items as List<TapeEntry>,
        feedState as MutableState<Tape>,
        now,
        onRefresh as () -> Unit,
        clearedFeed as MutableState<ClearedSummary>,
        onOpen as (TapeEntry) -> Unit,
        sink,
        controller,
        showCleared as MutableState<Boolean>,
    )
}

package app.pages

import androidx.compose.runtime.MutableState
import app.alerts.AlertsViewModel
import app.dashboard.PortfolioRead
import app.dashboard.ResearchRoom
import app.dashboard.SentinelEvent
import app.rooms.RoomViewModel
import app.ui.CommitEventSink
import app.ui2.WalletViewModel
import java.time.Instant

// The content slot builds its lazy list content under the name PageListContent: it is
// [ScreenContent], one builder per screen, built from the slot's stored arguments.

/** What the Events list calls its labels: the Events screen's view model. */
typealias EventLabels = PageViewModel

/** The Events list (kind 0 of [ScreenContent]). */
@Suppress("UNCHECKED_CAST")
internal fun PageListContent(
    sink: CommitEventSink,
    action: Function0<*>,
    onEvent: Function2<*, *, *>,
    viewModel: PageViewModel,
    now: Instant,
    items: List<*>,
    channelState: MutableState<*>,
    eventsState: MutableState<*>,
    watchingState: MutableState<*>,
    raisedState: MutableState<*>,
) = ScreenContent(
    sink, action as () -> Unit, onEvent, viewModel, now, items as List<SentinelEvent>,
    channelState, eventsState, watchingState, raisedState,
)

/** The wallet list (kind 1 of [ScreenContent]). */
@Suppress("UNCHECKED_CAST")
internal fun PageListContent(
    sink: CommitEventSink,
    portfolio: PortfolioRead,
    onEvent: Function2<*, *, *>,
    wallet: AlertsViewModel,
    firstField: MutableState<*>,
    secondField: MutableState<*>,
    thirdField: MutableState<*>,
    fourthField: MutableState<*>,
    watched: MutableState<*>,
    totalState: MutableState<*>,
) = ScreenContent(
    sink, portfolio, onEvent, (wallet as Any) as WalletViewModel,
    firstField, secondField, thirdField, fourthField, watched, totalState,
)

/** A research room's report (kind 2 of [ScreenContent]). */
@Suppress("UNCHECKED_CAST")
internal fun PageListContent(
    report: ResearchRoom,
    onRetry: Function0<*>,
    viewModel: RoomViewModel,
    label: String,
    now: Instant,
    writingState: MutableState<*>,
    filingState: MutableState<*>,
    waitingState: MutableState<*>,
    actionState: MutableState<*>,
    confirmState: MutableState<*>,
) = ScreenContent(report, onRetry as () -> Unit, viewModel, label, now, writingState, filingState, waitingState, actionState, confirmState)

/** The research room board (kind 3 of [ScreenContent]). */
@Suppress("UNCHECKED_CAST")
internal fun PageListContent(
    writingState: MutableState<*>,
    onRetry: Function0<*>,
    viewModel: RoomViewModel,
    filingState: MutableState<*>,
    boardState: MutableState<*>,
    loadingState: MutableState<*>,
    selectedStatus: MutableState<*>,
    now: Instant,
    onOpenRoom: Function1<*, *>,
    exportState: MutableState<*>,
) = ScreenContent(
    writingState, onRetry as () -> Unit, viewModel, filingState, boardState, loadingState,
    selectedStatus, now, onOpenRoom, exportState,
)

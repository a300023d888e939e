/*
 * Fills a LazyListScope with keyed items for one of four screens: a sentinel event board, a
 * wallet, a research room report or a research room board. Each constructor stores its arguments
 * in the same untyped fields, and which argument lands in which field depends on the constructor.
 * invoke then casts the fields back according to kind and emits cards in a fixed top-to-bottom
 * order. Plain values and the current contents of some states are read once, when invoke runs. The
 * states themselves are also handed to the item composables.
 */
package app.pages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.dashboard.PortfolioRead
import app.dashboard.ResearchRoom
import app.dashboard.RoomBoard
import app.dashboard.SentinelEvent
import app.quote.dataOrNull
import app.ui.CommitEventSink as AppModel
import app.quote.ActionState
import app.quote.AlertResult
import app.rooms.RoomViewModel
import app.ui2.WalletViewModel
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * Builds the content of one of four lazy lists; [kind] selects which one
 * (0: sentinel board, 1: wallet, 2: research room report, else: research room board).
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent : (LazyListScope) -> Unit {
    /**
     * Fixed by the constructor to 0, 1, 2 or 3; invoke sends 3 and any other value to its else
     * branch.
     */
    val kind: Int
    /**
     * These slots mean different things per kind. Any change to a constructor's assignments must
     * be matched by the casts for that kind in invoke, or building the list throws
     * ClassCastException.
     */
    val extraA: Any?
    val extraC: Any?
    val payload: Any?
    val flowA: MutableState<*>
    /**
     * flowA to flowD hold a MutableState in every constructor, so they need no cast before being
     * passed on.
     */
    val flowB: MutableState<*>
    val flowC: MutableState<*>
    val flowD: MutableState<*>
    val extraB: Any?
    val secondary: Any?
    val source: Any?

    constructor(
        host: AppModel,
        onOpenBoard: () -> Unit,
        onAction: Function2<*, *, *>,
        labels: EventLabels,
        now: Instant,
        raised: List<SentinelEvent>,
        channelState: MutableState<*>,
        eventsState: MutableState<*>,
        watchingState: MutableState<*>,
        raisedState: MutableState<*>
    ) {
        // Kind 0 layout: flowA holds channels, flowB events, flowC watching and flowD raised,
        // while extraA holds the list of raised events.
        kind = 0
        extraA = raised
        extraC = now
        source = onAction
        flowA = channelState
        flowB = eventsState
        flowC = watchingState
        payload = host
        extraB = labels
        flowD = raisedState
        secondary = onOpenBoard
    }

    constructor(
        host: AppModel,
        portfolio: PortfolioRead?,
        onAction: Function2<*, *, *>,
        wallet: WalletViewModel,
        firstField: MutableState<*>,
        secondField: MutableState<*>,
        thirdField: MutableState<*>,
        fourthField: MutableState<*>,
        watched: MutableState<*>,
        totalState: MutableState<*>
    ) {
        // Kind 1 layout: flowA to flowD are the four holding-form fields, extraB is the watched
        // state and secondary is the total state.
        kind = 1
        extraA = portfolio
        extraC = wallet
        payload = host
        flowA = firstField
        flowB = secondField
        flowC = thirdField
        flowD = fourthField
        extraB = watched
        secondary = totalState
        source = onAction
    }

    constructor(
        report: ResearchRoom?,
        onRetry: () -> Unit,
        viewModel: RoomViewModel,
        label: String,
        now: Instant,
        writingState: MutableState<*>,
        filingState: MutableState<*>,
        waitingState: MutableState<*>,
        actionState: MutableState<*>,
        confirmState: MutableState<*>
    ) {
        // Kind 2 layout: source holds the view model, flowC holds the waiting result and payload
        // holds the label string.
        kind = 2
        extraA = report
        flowA = writingState
        secondary = onRetry
        source = viewModel
        flowB = filingState
        flowC = waitingState
        payload = label
        extraC = now
        flowD = actionState
        extraB = confirmState
    }

    constructor(
        writingState: MutableState<*>,
        onRetry: () -> Unit,
        viewModel: RoomViewModel,
        filingState: MutableState<*>,
        boardState: MutableState<*>,
        loadingState: MutableState<*>,
        selectedStatus: MutableState<*>,
        now: Instant,
        onOpenRoom: Function1<*, *>,
        exportState: MutableState<*>
    ) {
        // Kind 3 layout: extraA holds the view model, unlike kind 2 where source does. source
        // holds the selected-status state and payload holds the open-room callback.
        kind = 3
        flowA = writingState
        secondary = onRetry
        extraA = viewModel
        flowB = filingState
        flowC = boardState
        flowD = loadingState
        source = selectedStatus
        extraC = now
        payload = onOpenRoom
        extraB = exportState
    }

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                scope.item(key = "channels") { ChannelsCard(flowA, flowB) }
                // The watching list is read at build time, so which rows exist follows its value
                // when invoke runs.
                val watching = flowC.value as List<Any>
                val now = extraC as Instant
                val labels = extraB as EventLabels
                val onAction = source as Function2<*, *, *>
                val host = payload as AppModel
                if (watching.isNotEmpty()) {
                    scope.item(key = "watching-head") { WatchingHead(flowC) }
                    // Each watched entry is its own key, so entries must be distinct within the
                    // list.
                    scope.items(watching, key = { it }) {
                        WatchingRow(it, now, onAction, host, labels, flowC)
                    }
                }
                scope.item(key = "raised") { RaisedCard(flowD, host, labels, flowC) }
                // The intro appears only when there are no events at all. With events but an empty
                // raised list, NothingRaised is shown instead.
                if ((flowB.value as List<*>).isEmpty()) {
                    val onOpenBoard = secondary as () -> Unit
                    scope.item(key = "nothing") { SentinelIntro(onOpenBoard) }
                } else {
                    val raised = extraA as List<SentinelEvent>
                    if (raised.isEmpty()) {
                        scope.item(key = "nothing-here") { NothingRaised(flowA) }
                    } else {
                        val onOpen = { event: SentinelEvent -> host.openEvent(event, labels) }
                        // The same zone is used for today and for grouping, so DayHeader compares
                        // dates on one calendar.
                        val zone = ZoneId.systemDefault()
                        val today = now.atZone(zone).toLocalDate()
                        // Group the raised events by the local day they were raised on.
                        for ((day, events) in raised.groupBy { it.raisedAt.atZone(zone).toLocalDate() }) {
                            // groupBy keeps days in the order their first event appears in raised,
                            // so sections follow that list rather than a sorted order. Each date
                            // forms a single group, so "day-<date>" keys never repeat.
                            scope.item(key = "day-$day") { DayHeader(day, today, events) }
                            // Event ids serve as keys across all day sections, so they must be
                            // unique over the whole raised list.
                            scope.items(events, key = { it.id }) {
                                RaisedRow(it, now, events, onOpen, onAction)
                            }
                        }
                    }
                }
            }

            1 -> {
                val wallet = extraC as WalletViewModel
                val host = payload as AppModel
                scope.item(key = "form") { HoldingForm(wallet, host, flowA, flowB, flowC, flowD) }
                val watched = extraB as MutableState<*>
                scope.item(key = "watching") { Watchlist(wallet, watched) }
                val totalState = secondary as MutableState<*>
                val portfolio = extraA as PortfolioRead?
                if (portfolio == null) {
                    scope.item(key = "nothing") { WalletIntro(flowC, totalState) }
                } else {
                    scope.item(key = "total") { TotalCard(portfolio, totalState) }
                    if (portfolio.riskFlags.isNotEmpty()) {
                        scope.item(key = "flags") { RiskFlags(portfolio) }
                    }
                    val onAction = source as Function2<*, *, *>
                    scope.item(key = "holdings-head") { HoldingsHead(portfolio, onAction) }
                    // A missing value counts as 0.0, so values 5, null and 12 order as 12, 5,
                    // null.
                    val holdings = portfolio.holdings.sortedByDescending { it.valueUsd ?: 0.0 }
                    // Falls back to 0.0 when there are no holdings, and every row receives the
                    // same maximum.
                    val maxValue = holdings.maxOfOrNull { it.valueUsd ?: 0.0 } ?: 0.0
                    // Keys must be unique, so repeated keys get a running number appended.
                    val seen = HashMap<String, Int>()
                    // The base key is the lowercased contract, else "native", else symbol-name.
                    // Lowercasing with Locale.ROOT maps contracts that differ only in case to the
                    // same base. Two unnamed-contract holdings with symbol X and name Y get
                    // "holding-X-Y" and "holding-X-Y-2".
                    val keys = holdings.map { holding ->
                        val base = "holding-" + (
                            if (holding.contract != null) {
                                holding.contract.lowercase(Locale.ROOT)
                            } else if (holding.isNative) {
                                "native"
                            } else {
                                holding.symbol + "-" + holding.name
                            }
                        )
                        // Counts how often this base has been seen so far. Only the first
                        // occurrence keeps the bare base.
                        val count = (seen[base] ?: 0) + 1
                        seen[base] = count
                        if (count != 1) "$base-$count" else base
                    }
                    // keys is built parallel to the sorted holdings, so the index looks up each
                    // holding's key.
                    scope.itemsIndexed(holdings, key = { index, _ -> keys[index] }) { _, holding ->
                        HoldingRow(holding, portfolio, maxValue, holdings)
                    }
                    // The caveat is always the last wallet item whenever a portfolio exists.
                    scope.item(key = "caveat") { WalletDisclaimer(portfolio) }
                }
            }

            2 -> {
                val viewModel = source as RoomViewModel
                val onRetry = secondary as () -> Unit
                // The writing and filing progress cards appear whenever their action is in any
                // state other than Idle.
                if (flowA.value !is ActionState.Idle) {
                    scope.item(key = "writing") { WritingCard(onRetry, viewModel, flowA) }
                }
                if (flowB.value !is ActionState.Idle) {
                    scope.item(key = "filing") { FilingCard(onRetry, viewModel, flowB) }
                }
                val report = extraA as ResearchRoom?
                if (report == null) {
                    // While no report exists, the waiting card shows the current result from
                    // flowC.
                    val result = flowC.value as AlertResult?
                    val label = payload as String
                    scope.item(key = "waiting") { WaitingCard(result, viewModel, label) }
                } else {
                    val now = extraC as Instant
                    scope.item(key = "header") { ReportHeader(report, now) }
                    scope.item(key = "status") { ReportStatus(report, viewModel) }
                    if (report.caveats.isNotEmpty()) {
                        scope.item(key = "caveats") { ReportCaveats(report) }
                    }
                    val mix = report.mix
                    // Mix rows carry no key, so they are identified by their position.
                    if (mix.isEmpty()) {
                        scope.item(key = "none") { NoMix() }
                    } else {
                        scope.item(key = "mix") { MixHeader(report) }
                        scope.items(mix) { MixRow(it) }
                    }
                    val confirmState = extraB as MutableState<*>
                    // The actions card closes the report and works on the action and confirm
                    // states.
                    scope.item(key = "actions") { ReportActions(flowD, confirmState) }
                }
            }

            else -> {
                // Kind 3 repeats kind 2's progress cards, but takes the view model from extraA.
                val viewModel = extraA as RoomViewModel
                val onRetry = secondary as () -> Unit
                if (flowA.value !is ActionState.Idle) {
                    scope.item(key = "writing") { WritingCard(onRetry, viewModel, flowA) }
                }
                if (flowB.value !is ActionState.Idle) {
                    scope.item(key = "filing") { FilingCard(onRetry, viewModel, flowB) }
                }
                // dataOrNull turns the board result into a board or null. Null routes to the
                // loading or unavailable card.
                val board = dataOrNull(flowC.value as AlertResult?) as RoomBoard?
                val now = extraC as Instant
                // No board while loading is true shows the spinner. No board with loading false
                // shows the unavailable card with retry. Otherwise the rooms are shown.
                if (board == null && flowD.value as Boolean) {
                    scope.item(key = "loading") { BoardLoading() }
                } else if (board == null) {
                    scope.item(key = "unavailable") { BoardUnavailable(onRetry, viewModel, flowC) }
                } else {
                    val rooms = board.rooms
                    if (rooms.isNotEmpty()) {
                        // Counts rooms per status. For statuses A, A, B this gives {A=2, B=1}.
                        val counts = rooms.groupingBy { it.status }.eachCount()
                        val selected = source as MutableState<*>
                        // No selected status shows every room.
                        val shown = rooms.filter { selected.value == null || it.status == selected.value }
                        // The filter appears only when rooms have at least two distinct statuses.
                        if (counts.size > 1) {
                            scope.item(key = "filter") { RoomFilter(board, counts, selected) }
                        }
                        val onOpenRoom = payload as Function1<*, *>
                        // Receives only the rooms that pass the status filter, along with the full
                        // board.
                        scope.item(key = "rooms") { RoomList(board, shown, now, onOpenRoom) }
                    } else {
                        scope.item(key = "empty") { NoRooms() }
                    }
                }
                val exportState = extraB as MutableState<*>
                // The exports card is emitted last, whatever the board state is, including while
                // loading or unavailable.
                scope.item(key = "exports") { ExportsCard(now, exportState) }
            }
        }
    }
}

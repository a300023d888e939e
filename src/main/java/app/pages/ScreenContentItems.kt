package app.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dashboard.Holding
import app.dashboard.PortfolioRead
import app.dashboard.ResearchRoom
import app.dashboard.RoomBoard
import app.dashboard.RoomSummary
import app.quote.ActionState
import app.rooms.ClaimActionSlots
import app.quote.AlertResult
import app.quote.Failed
import app.quote.Unavailable
import app.quote.dataOrNull
import app.rooms.RoomViewModel
import app.rooms.RoomsSection
import app.rooms.RoomsScreenSlots
import app.rooms.Draw
import app.rooms.StatusFilters
import app.rooms.StatusLabel
import app.ui.CommitEventSink
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui2.ItemLambda
import app.ui2.TextItemContent
import app.ui2.WalletViewModel
import app.ui2.chainHeader
import app.ui2.holdingRow
import app.ui2.pricedSummary
import java.time.Instant

// The items of [ScreenContent]'s wallet (kind 1), room report (kind 2) and rooms board (kind 3)
// lists, joined to the holdings, rooms and export pieces where those hold the body.

/** The board or report a result holds, or null. */
internal fun dataOrNull(result: AlertResult?): Any? = result?.dataOrNull()

/** A room's evidence counted by provider, in the order the providers first appear. */
internal val ResearchRoom.mix: List<Pair<String, Int>>
    get() = evidence.groupingBy { it.provider }.eachCount().toList()

@Composable
private fun Caption(text: String) =
    Text(text, color = RoomTheme.currentScheme().textSecondary, style = TabularTextStyles.captionStyle)

@Composable
private fun Heading(text: String) =
    Text(text, color = RoomTheme.currentScheme().textPrimary, style = TabularTextStyles.titleStyle)

// Kind 1: the wallet.

/** The address to read, and the read. */
@Composable
internal fun HoldingForm(
    wallet: WalletViewModel,
    host: CommitEventSink,
    first: MutableState<*>,
    second: MutableState<*>,
    third: MutableState<*>,
    fourth: MutableState<*>,
) {
    val input = wallet.inputFlow.collectAsState()
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        OutlinedTextField(
            value = input.value,
            onValueChange = wallet::onInputChanged,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Wallet address") },
            singleLine = true,
        )
        TextButton(onClick = { host.click(); wallet.submit() }) { Text("Read this wallet") }
    }
}

/** Whether this wallet is watched. */
@Composable
internal fun Watchlist(wallet: WalletViewModel, watched: MutableState<*>) {
    val on = watched.value == true
    Caption(if (on) "Watched: Sentinel raises events for it." else "Not watched.")
}

/** The wallet's chain, total and priced share. */
@Composable
internal fun TotalCard(portfolio: PortfolioRead, totalState: MutableState<*>) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        (totalState.value as? AlertResult)?.let { chainHeader(it, portfolio, Modifier) }
        pricedSummary(portfolio.coverage, portfolio.pricedCount, portfolio.unpricedCount)
    }
}

/** The wallet's risk flags, one line each on a card: the wallet list's item content ([TextItemContent], kind 0). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.RiskFlags(portfolio: PortfolioRead) {
    val item = composableLambda(currentComposer, -1171662086, true, TextItemContent(portfolio, 0))
    (item as (LazyItemScope, Composer, Int) -> Unit)(this, currentComposer, 0)
}

/** "Holdings", and the way to build an alert rule for this wallet. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun HoldingsHead(portfolio: PortfolioRead, onAction: Function2<*, *, *>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Heading("Holdings")
        Row(Modifier.weight(1f)) {}
        TextButton(onClick = { (onAction as (String, String) -> Unit)(portfolio.chain, portfolio.address) }) {
            Text("Alert me")
        }
    }
}

/**
 * One holding: its row, scaled to the largest holding, drawn by the wallet list's item content
 * ([ItemLambda]) at the holding's index.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.HoldingRow(holding: Holding, portfolio: PortfolioRead, maxValue: Double, holdings: List<Holding>) {
    val row = composableLambda(currentComposer, -1959977538, true, ItemLambda(holdings, portfolio, maxValue, holdings))
    (row as (LazyItemScope, Int, Composer, Int) -> Unit)(this, holdings.indexOf(holding), currentComposer, 0)
}

/** The caveat under a read wallet, without provider names: the wallet list's item content ([TextItemContent], kind 1). */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun LazyItemScope.WalletDisclaimer(portfolio: PortfolioRead) {
    val item = composableLambda(currentComposer, 1418716730, true, TextItemContent(portfolio, 1))
    (item as (LazyItemScope, Composer, Int) -> Unit)(this, currentComposer, 0)
}

// Kind 2: the room report.

/** The room's note being saved: the first commit's action slot ([ClaimActionSlots] kind 0). */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun WritingCard(onRetry: () -> Unit, viewModel: RoomViewModel, state: MutableState<*>) =
    ClaimActionSlots(onRetry, viewModel, state as MutableState<Any?>, 0).invoke(null, currentComposer, 0)

/** The room's status being filed: the first commit's action slot ([ClaimActionSlots] kind 1). */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun FilingCard(onRetry: () -> Unit, viewModel: RoomViewModel, state: MutableState<*>) =
    ClaimActionSlots(onRetry, viewModel, state as MutableState<Any?>, 1).invoke(null, currentComposer, 0)

/** No report yet: the room opening, or why it can't be read. */
@Composable
internal fun WaitingCard(result: AlertResult?, viewModel: RoomViewModel, label: String) {
    val reason = (result as? Unavailable)?.reason
    if (reason == null) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator()
            Caption("Opening $label…")
        }
    } else {
        Caption(reason)
    }
}

/** The report's title, summary and when it was last updated. */
@Composable
internal fun ReportHeader(report: ResearchRoom, now: Instant) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
        Heading(report.title)
        Caption(report.summary)
        Caption("Updated " + app.view.formatTime(report.updatedAt, now))
    }
}

/** The report's status. */
@Composable
internal fun ReportStatus(report: ResearchRoom, viewModel: RoomViewModel) = StatusLabel(report.status)

/** What the report can't see. */
@Composable
internal fun ReportCaveats(report: ResearchRoom) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.tiny)) {
        Heading("Limits")
        report.caveats.forEach { Caption(it) }
    }
}

/** No evidence yet. */
@Composable
internal fun NoMix() = RoomsScreenSlots.getNoEvidence.Draw()

/** "Sources", with how many providers the evidence comes from. */
@Composable
internal fun MixHeader(report: ResearchRoom) {
    val providers = report.mix.size
    Heading("Sources")
    Caption(if (providers == 1) "1 provider" else "$providers providers")
}

/** One provider and how many pieces of evidence it gave. */
@Composable
internal fun MixRow(item: Pair<String, Int>) {
    Row(Modifier.fillMaxWidth().padding(vertical = Spacing.tiny), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(item.first, color = RoomTheme.currentScheme().textPrimary, style = TabularTextStyles.captionStyle)
        Caption(item.second.toString())
    }
}

// Kind 3: the rooms board.

/** The rooms being read. */
@Composable
internal fun BoardLoading() = RoomsScreenSlots.getReadingRooms.Draw()

/** The rooms could not be read: why, and a retry. */
@Composable
internal fun BoardUnavailable(onRetry: () -> Unit, viewModel: RoomViewModel, state: MutableState<*>) {
    Column {
        Caption((state.value as? Unavailable)?.reason ?: "Rooms are not available.")
        TextButton(onClick = onRetry) { Text("Try again") }
    }
}

/** The status filter over the rooms. */
@Composable
internal fun RoomFilter(board: RoomBoard, counts: Map<String, Int>, selected: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val state = selected as MutableState<String?>
    StatusFilters(board.rooms.size, counts, state.value) { state.value = it }
}

/** The rooms the filter lets through, with the plan's allowance. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun RoomList(board: RoomBoard, shown: List<RoomSummary>, now: Instant, onOpenRoom: Function1<*, *>) =
    RoomsSection(board, ArrayList(shown), now, onOpenRoom as (String) -> Unit)

/** No rooms yet. */
@Composable
internal fun NoRooms() = RoomsScreenSlots.getNoRooms.Draw()

/** The report exports and this month's quota. */
@Composable
internal fun ExportsCard(now: Instant, exportState: State<*>) {
    (exportState.value as? AlertResult)?.let { app.export.showExportQuota(it, now) }
}

package app.desk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.alerts.PositionCards
import app.dashboard.BotState
import app.market.BotScreenContent
import app.ui.HapticReporter
import kotlinx.coroutines.CoroutineScope
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import design.Tone
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import app.ui.item
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import app.dashboard.BotAction
import app.dashboard.ManagedPosition
import app.dashboard.RiskGuard
import app.dashboard.TradingDesk
import app.quote.ActionState
import app.quote.AlertResult
import app.quote.Failed
import app.quote.dataOrNull
import app.quote.formatUsd
import app.theme.AppTheme
import app.ui.DeskType
import app.ui.Haptics
import app.ui.SectionLabel
import app.ui.Spacing
import app.ui.components.ErrorMessage

/**
 * The desk's list, in the order of [LazyListContent] kind 0: the account banner and the outcome
 * of the last close or bot command, then the skeleton while the first read runs, the unreadable
 * message, or the ledger warning, the status, the bot, the positions and the guards.
 */
@Composable
fun DeskBody(
    desk: TradingDesk?,
    onSignIn: () -> Unit,
    onRetry: () -> Unit,
    viewModel: DeskViewModel,
    state: State<AlertResult>,
    guards: State<List<RiskGuard>>,
    ledgerMismatch: State<String?>,
    refreshing: State<Boolean>,
    closingKey: MutableState<String?>,
    closing: MutableState<ManagedPosition?>,
    pendingAction: MutableState<BotAction?>,
) {
    val closeState = viewModel.content.collectAsState()
    val commandState = viewModel.status.collectAsState()
    LazyColumn(verticalArrangement = Arrangement.spacedBy(Spacing.listGap)) {
        item(key = "money") {
            // The account mode, then the rows of the last close and the last bot command.
            @Suppress("UNCHECKED_CAST")
            OrderStatusPanel(
                desk, onRetry, viewModel, state as MutableState<AlertResult>, closeState as MutableState<ActionState>,
                closing, closingKey, commandState as MutableState<ActionState>,
            ).invoke(currentComposer, 0)
        }
        if (desk == null) {
            if (refreshing.value) {
                item(key = "loading", content = ComposeSlotLambda.ITEM_LAMBDA)
            } else {
                item(key = "unavailable") { UnreadablePosition(state.value, onSignIn, onRetry) }
            }
            return@LazyColumn
        }
        if (desk.isBlocked) {
            item(key = "ledger", content = composableLambdaInstance(1905855739, true, DeskItemContent(desk, 0)))
        }
        item(key = "summary") { DeskStatusCard(state.value) }
        val bot = desk.bot
        if (bot != null) {
            item(key = "bot") { BotCard(bot, refreshing.value) { pendingAction.value = it } }
        }
        if (desk.positions.isEmpty()) {
            item(key = "nothing", content = composableLambdaInstance(-523547804, true, DeskItemContent(desk, 1)))
        } else {
            // Keys must be unique, so a repeated instrument and side gets "#2", "#3", ... in order.
            val seen = HashSet<String>()
            val keys = desk.positions.map { position ->
                val base = "position-${position.instrumentId}:${position.side}"
                var key = base
                var index = 1
                while (!seen.add(key)) {
                    index++
                    key = "$base#$index"
                }
                key
            }
            itemsIndexed(desk.positions, key = { index, _ -> keys[index] }) { _, position ->
                // Closing is locked while the ledger disagrees and while this position's close runs.
                val locked = ledgerMismatch.value != null || closingKey.value == position.instrumentId
                Position(position, locked) { closing.value = position }
            }
        }
        if (desk.guards.isNotEmpty()) {
            item(key = "guards", content = composableLambdaInstance(134835075, true, DeskItemContent(desk, 2)))
        }
    }
}

/** The scaffold's action: read the desk again now. */
@Composable
fun DeskActions(feedback: Haptics, refresh: () -> Unit) {
    IconButton(onClick = {
        feedback.tick()
        refresh()
    }) {
        Icon(Icons.Filled.Refresh, contentDescription = "Refresh")
    }
}

/** The status card's body: the desk in one line, then its equity and profit figures. */
@Composable
fun DeskStatusBody(state: AlertResult) {
    val desk = state.dataOrNull() as? TradingDesk ?: return
    SectionLabel("Desk")
    Text(desk.describeState, color = AppTheme.colors.textPrimary, style = DeskType.title)
    Text(
        "Equity ${formatUsd(desk.equityUsd)} \u00b7 margin free ${formatUsd(desk.availableMarginUsd)}",
        color = AppTheme.colors.textSecondary,
        style = DeskType.body,
    )
    Text(
        "Realized ${formatUsd(desk.realizedPnlUsd)} \u00b7 unrealized ${formatUsd(desk.unrealizedPnlUsd)}",
        color = AppTheme.colors.textSecondary,
        style = DeskType.body,
    )
}

/** The bot card's body: [BotScreenContent] kind 1. */
@Composable
fun BotCardBody(bot: BotState, busy: Boolean, onAction: (BotAction) -> Unit) {
    BotScreenContent(bot, busy, onAction)(Unit, currentComposer, 0)
}

/** The position card's body: [PositionCards] kind 1, the summary read out for the whole card. */
@Composable
fun PositionCardBody(summary: String, position: ManagedPosition, locked: Boolean, onClick: () -> Unit, tone: Tone?) {
    Column { PositionCards(summary, position, locked, onClick, tone)(this, currentComposer, 0) }
}

/** The placeholder the loading block shows: two skeleton groups, 2 rows and then 3. */
@Composable
fun DeskSkeleton() {
    Column { ComposeSlotLambda.SKELETON_GROUP_LAMBDA(this) }
}

/** The margin gauge: [ProgressBarsDrawer] on the 0 to 25% scale with the guard's 10% line. */
fun DrawScope.drawMarginGauge(distance: Double, track: Color, dangerBand: Color, bar: Color, dangerLine: Color, outline: Color) =
    ProgressBarsDrawer(distance, track, dangerBand, bar, dangerLine, outline)(this)

/**
 * Reports the desk's status when it changes or when [force] asks for it: [StatusSyncCoroutine], run
 * in the effect's scope (it never suspends).
 */
@Suppress("UNCHECKED_CAST")
fun CoroutineScope.announceRefresh(
    notices: HapticReporter,
    refreshing: State<Boolean>,
    state: State<AlertResult>,
    force: MutableState<Boolean>,
    lastAnnounced: MutableState<String?>,
) {
    StatusSyncCoroutine(
        notices, refreshing as MutableState<Boolean>, state as MutableState<AlertResult>, force,
        lastAnnounced as MutableState<String>, null,
    ).invoke(this, null)
}

/** A bot command or close confirmation that shows the account it acts on: [ConfirmationDialog]. */
@Composable
fun ConfirmActionDialog(
    confirmation: Confirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    accountTag: (@Composable () -> Unit)?,
) = ConfirmationDialogs.ConfirmationDialog(confirmation, onConfirm, onDismiss, accountTag as Function2<*, *, *>?, currentComposer, 0, 0)

/** Shown when the picked position is no longer on the desk: [SymbolDialog]. */
@Composable
fun PositionGoneDialog(symbol: String, onDismiss: () -> Unit, accountTag: (@Composable () -> Unit)?) =
    ConfirmationDialogs.SymbolDialog(symbol, onDismiss, rememberComposableLambda(-1934474404, true, accountTag ?: NoAccountTag), currentComposer, 0)

/** The dialog body of a position without an account tag: nothing. */
private val NoAccountTag: @Composable () -> Unit = {}

// The desk screen's names for the model's fields.
internal val ManagedPosition.venue: String get() = exchange
internal val ManagedPosition.pnlUsdt: Double get() = unrealizedPnlUsd
internal val ManagedPosition.pnlPercent: Double get() = unrealizedPnlPct
internal val ManagedPosition.liquidationDistance: Double? get() = liquidationDistancePct
internal val ManagedPosition.stop: String get() = protection
internal fun ManagedPosition.isAtRisk(): Boolean = isLiquidationImminent
internal fun ManagedPosition.key(): String = instrumentId
internal fun TradingDesk.isDemo(): Boolean = isDemoEnvironment
internal val BotAction.consequence: String get() = detail

/** The loading item of the desk list: the loading view. */
@Composable
fun DeskPlaceholder() = LoadingView()

/** The message once a close went through (SubmitTask). */
internal fun PendingRecord(request: ManagedPosition, kind: Int): (TradingDesk) -> String =
    { "${request.symbol} closed at market." }

/** The message once a bot command went through (UpdateTask): [SemanticsAction] of [kind]. */
@Suppress("UNCHECKED_CAST")
internal fun PendingUpdate(request: BotAction, kind: Int): (TradingDesk) -> String =
    SemanticsAction(request, kind) as (TradingDesk) -> String

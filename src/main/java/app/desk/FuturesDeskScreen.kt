/*
 * Renders a futures trading desk screen in Compose and the confirmation dialogs that act on it.
 * FuturesDeskScreen collects four view-model flows: desk state, refreshing, guards and ledger
 * mismatch. It passes them to DeskScaffold and DeskBody, and it starts the view model watching the
 * screen's lifecycle. The smaller composables draw the pieces: the account-mode banner and tag,
 * the guard list, position cards, liquidation distance with its gauge, and the side chip. Dialogs
 * are driven by remembered holders. Setting pendingAction or closing to a non-null value shows
 * that dialog, and confirming or dismissing it sets the holder back to null.
 */
@file:JvmName("FuturesDeskScreen")

package app.desk

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.dashboard.BotAction
import app.dashboard.BotState
import app.dashboard.ManagedPosition
import app.dashboard.RiskGuard
import app.dashboard.TradingDesk
import app.quote.AlertResult
import app.quote.Unavailable
import app.quote.dataOrNull
import app.quote.formatPrice
import app.quote.formatUsd
import app.ui.AppIcon
import app.ui.AppTheme
import app.ui.BorderWidth
import app.ui.DeskType
import app.ui.Glyph
import app.ui.IconSize
import app.ui.LoadingBlock
import app.ui.LocalFeedback
import app.ui.Radius
import app.ui.SectionLabel
import app.ui.Spacing
import design.Tone
import app.ui.demoColors
import app.ui.hairlineWidthPx
import app.ui.rememberNotices
import app.ui.sideLabel
import app.ui.components.DeskCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.Section
import app.ui.controls.PrimaryButton
import app.ui.scaffold.DeskScaffold
import com.ixrerio.world.design.FreshnessStamp
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Locale
import kotlin.math.abs

/**
 * Fixed height of the Canvas in MarginGauge; the width always fills the parent, so this is the
 * gauge's only set dimension.
 */
val MarginGaugeHeight = 12.dp

/**
 * Wraps BotCardBody in a full-width DeskCard; bot, busy and onAction pass through unchanged.
 */
@Composable
@JvmName("botStatus")
fun BotCard(bot: BotState, busy: Boolean, onAction: (BotAction) -> Unit) {
    DeskCard(modifier = Modifier.fillMaxWidth()) {
        BotCardBody(bot, busy, onAction)
    }
}

/**
 * Shows the desk skeleton inside a loading block while the first desk read is pending.
 */
@Composable
fun LoadingView() {
    LoadingBlock(message = "Reading your desk") {
        DeskSkeleton()
    }
}

/**
 * Wraps DeskStatusBody in a full-width DeskCard so the status gets the same card frame as the bot
 * and positions.
 */
@Composable
@JvmName("showScaffold")
fun DeskStatusCard(state: AlertResult) {
    DeskCard(modifier = Modifier.fillMaxWidth()) {
        DeskStatusBody(state)
    }
}

/**
 * Error view for a desk whose figures cannot be shown. A reason that looks signed-out swaps the
 * retry action for a full-width sign-in button, and any other reason keeps the retry.
 */
@Composable
fun UnreadablePosition(state: AlertResult, onSignIn: () -> Unit, onRetry: () -> Unit) {
    // Any state that is not Unavailable, or that carries a null reason, gets the generic sentence.
    val reason = (state as? Unavailable)?.reason ?: "Your desk could not be read."
    // Case-sensitive substring test: a reason reading "Please Sign in again" counts as signed out,
    // but "sign in" in lower case does not, and that desk would offer retry instead.
    val signedOut = reason.contains("Sign in")

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.m)) {
        ErrorMessage(
            title = "No position figures",
            message = reason,
            // A signed-out desk is fixed by signing in, so it gets no retry.
            onRetry = if (signedOut) null else onRetry,
        )

        Text(
            text = "A position's value is not worth showing stale. An old figure is not a worse version of the current one; it may describe a position that is already gone.",
            color = AppTheme.colors.textSecondary,
            style = DeskType.body,
        )

        if (signedOut) {
            PrimaryButton(text = "Sign in", onClick = onSignIn, modifier = Modifier.fillMaxWidth())
        }
    }
}

/**
 * Summary precedence is armed over watching over clear. For example, 1 armed and 3 watching gives
 * "1 armed", and an empty list gives "all clear". Status strings must match exactly.
 */
@Composable
@JvmName("showGuardsSummary")
fun GuardList(guards: ArrayList<RiskGuard>) {
    val armed = guards.count { it.status == "armed" }
    val watching = guards.count { it.status == "watch" }
    val summary = if (armed > 0) "$armed armed" else if (watching > 0) "$watching watching" else "all clear"

    Section(title = "Guards", modifier = Modifier.fillMaxWidth(), subtitle = summary) {
        guards.forEach { GuardMeter(it) }
    }
}

/**
 * One guard row, using the negative tone for "armed" and the warning tone for "watch". Every other
 * status string, unknown ones included, gets the positive tone.
 */
@Composable
@JvmName("showGuardRow")
fun GuardMeter(guard: RiskGuard) {
    val colors = AppTheme.colors
    // Dot and status label share one tone: armed, watching, or anything else.
    val tone = when (guard.status) {
        "armed" -> colors.negative
        "watch" -> colors.warning
        else -> colors.positive
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = Spacing.gutter, vertical = Spacing.rowPadding)
            .clearAndSetSemantics { contentDescription = "${guard.label}, ${guard.detail}, ${guard.status}" },
        horizontalArrangement = Arrangement.spacedBy(Spacing.m),
        verticalAlignment = Alignment.Top,
    ) {
        // The row aligns its children to the top, so the 6dp top padding moves the 8dp dot down
        // beside the title text.
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .clip(RoundedCornerShape(Radius.full))
                .background(tone.strong),
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            Text(
                text = guard.label,
                color = colors.textPrimary,
                style = DeskType.title,
            )
            Text(
                text = guard.detail,
                color = colors.textSecondary,
                style = DeskType.body,
            )
        }
        SectionLabel(guard.status, color = tone.strong)
    }
}

/**
 * Error shown when the desk's record of open positions disagrees with the exchange. The
 * closing-lock sentence is appended to both the given reason and the default one.
 */
@Composable
fun LedgerMismatch(reason: String?) {
    ErrorMessage(
        title = "The ledger and the venue disagree",
        message = (reason ?: "Northdesk's record of what is open does not match the exchange.") +
            " Closing is locked from here until it is resolved on the desktop.",
    )
}

/**
 * Shows how far the mark is from liquidation as a percentage. A null distance shows a
 * warning-coloured "Not reported" instead of treating the distance as safe.
 */
@Composable
@JvmName("showPositionDetails")
fun LiquidationDistance(position: ManagedPosition) {
    val colors = AppTheme.colors
    val distance = position.liquidationDistance

    if (distance == null) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            SectionLabel("To liquidation")
            Text(
                text = "Not reported",
                color = colors.warning.strong,
                style = DeskType.figure,
            )
            Text(
                text = "The venue gave no liquidation price. That is not the same as far away.",
                color = colors.textSecondary,
                style = DeskType.caption,
            )
        }
        // Returning here keeps MarginGauge from being drawn without a distance to place.
        return
    }

    // Same line the guard warns at.
    val close = distance < 10.0
    val tint = if (close) colors.negative.strong else colors.textPrimary

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.s)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.m),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = String.format(Locale.US, "%.1f%%", distance),
                color = tint,
                style = DeskType.figureLarge,
            )
            Column(modifier = Modifier.weight(1f).padding(bottom = Spacing.xxs)) {
                SectionLabel("To liquidation", color = if (close) colors.negative.strong else colors.textTertiary)
                Text(
                    text = "mark " + formatPrice(position.markPrice),
                    color = colors.textSecondary,
                    maxLines = 1,
                    style = DeskType.caption,
                )
                // The distance can be present while the price is null; then only the mark line is
                // shown.
                position.liquidationPrice?.let {
                    Text(
                        text = "liquidates at " + formatPrice(it),
                        color = colors.textSecondary,
                        maxLines = 1,
                        style = DeskType.caption,
                    )
                }
            }
        }
        // The gauge bar uses the same tint as the headline figure, so it turns negative together
        // with the text.
        MarginGauge(distance, tint)
        Text(
            text = if (close) "Inside the guard's 10% line." else "The guard warns under 10%.",
            color = if (close) colors.negative.strong else colors.textSecondary,
            style = DeskType.caption,
        )
    }
}

/**
 * Banner that sets live and demo apart by colour and border weight. Live uses the negative
 * container with a strong outline border. Demo uses demoColors with a thin border at 40% alpha.
 */
@Composable
@JvmName("showAccountMode")
fun AccountModeBanner(desk: TradingDesk, state: AlertResult) {
    val colors = AppTheme.colors
    val demo = desk.isDemo()
    val description = if (!demo) "Live, real money" else "Demo, no real money"
    val background = if (!demo) colors.negative.container else demoColors().container
    val content = if (!demo) colors.negative.onContainer else demoColors().content
    val shape = RoundedCornerShape(Radius.medium)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background, shape)
            .border(
                if (!demo) BorderWidth.strong else BorderWidth.thin,
                if (!demo) colors.outline else content.copy(alpha = 0.4f),
                shape,
            )
            .padding(horizontal = Spacing.gutter, vertical = Spacing.m)
            .clearAndSetSemantics { contentDescription = description },
        horizontalArrangement = Arrangement.spacedBy(Spacing.m),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(Glyph.Console, size = IconSize.medium, tint = content)
        Text(
            text = if (!demo) "Live \u00b7 real money" else "Demo \u00b7 no real money",
            modifier = Modifier.weight(1f),
            color = content,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DeskType.label,
        )
    }
    // This sits outside the Row, so it is emitted below or beside the banner according to the
    // caller's layout, not inside the coloured box.
    FreshnessStamp(state, Modifier.padding(start = Spacing.xs))
}

/**
 * The title only mentions the waiting bot when the bot's status is exactly "running". A null bot
 * or any other status gets the plain title.
 */
@Composable
@JvmName("showNoOpenPositions")
fun NothingOpen(desk: TradingDesk) {
    EmptyState(
        title = if (desk.bot?.status == "running") "Nothing open. The bot is running and waiting." else "Nothing open.",
        message = "Entries are opened on the desktop, where the chart and the risk numbers are visible at once.",
    )
}

/**
 * Column with a hairline divider drawn along its bottom edge.
 */
@Composable
@JvmName("showPaddedContent")
fun DividedSection(content: @Composable () -> Unit) {
    val divider = AppTheme.colors.divider
    val stroke = hairlineWidthPx()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Offsets by half the stroke so the whole line stays inside the bounds. For
                // example, height 100px and stroke 1px draw at y 99.5.
                val y = size.height - stroke / 2
                drawLine(divider, Offset(0f, y), Offset(size.width, y), strokeWidth = stroke)
            }
            .padding(bottom = Spacing.xs),
        verticalArrangement = Arrangement.spacedBy(Spacing.s),
    ) {
        content()
    }
}

/**
 * Position card: builds one spoken summary of the card and gives the card a negative accent when
 * the position reports it is at risk.
 */
@Composable
@JvmName("positionItem")
fun Position(position: ManagedPosition, locked: Boolean, onClick: () -> Unit) {
    val pnlTone = pnlTone(position.pnlUsdt)
    val locale = Locale.US
    // Spoken summary of the whole card.
    val summary = StringBuilder()
        .append("${position.symbol} on ${position.venue}, ${position.side}, ")
        .append(formatUsd(position.pnlUsdt) + ", ")
        .append(String.format(locale, "%+.1f%%", position.pnlPercent) + " of margin. ")
        .append(
            position.liquidationDistance?.let { "Liquidation ${String.format(locale, "%.1f%%", it)} away. " }
                ?: "No liquidation price reported. ",
        )
        .append(if (position.stop == "attached") "A stop is attached." else "No stop attached.")
        .toString()
    // A null accent leaves DeskCard's default look.
    val accent = if (position.isAtRisk()) AppTheme.colors.negative else null

    DeskCard(modifier = Modifier.fillMaxWidth(), accent = accent) {
        PositionCardBody(summary, position, locked, onClick, pnlTone)
    }
}

/**
 * Draws the liquidation gauge. Theme colours are read here in composition and passed as plain
 * values into the Canvas draw block, where drawMarginGauge uses them.
 */
@Composable
@JvmName("showMarginGauge")
fun MarginGauge(liquidationDistance: Double, barColor: Color) {
    val colors = AppTheme.colors
    val track = colors.track
    val danger = colors.negative
    val dangerBand = danger.soft
    val dangerLine = danger.strong
    val outline = colors.outline

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(MarginGaugeHeight)
            .clearAndSetSemantics { },
    ) {
        drawMarginGauge(liquidationDistance, track, dangerBand, barColor, dangerLine, outline)
    }
}

/**
 * Chip reading the side label plus a leverage multiple.
 */
@Composable
@JvmName("showPositionSize")
fun SideChip(position: ManagedPosition) {
    val colors = AppTheme.colors
    val shape = RoundedCornerShape(Radius.small)
    val label = buildString {
        append(sideLabel(position.side))
        val leverage = position.leverage
        // Leverage of zero or below is left out. Otherwise it is rounded to a whole number, for
        // example 12.6 gives "13×".
        val multiple = if (leverage <= 0.0) "" else String.format(Locale.US, "%.0f\u00d7", leverage)
        multiple.takeIf { it.isNotEmpty() }?.let {
            append(" ")
            append(it)
        }
    }

    Text(
        text = label,
        modifier = Modifier
            .clip(shape)
            .background(colors.track, shape)
            .padding(horizontal = Spacing.s, vertical = Spacing.xxs),
        color = colors.textSecondary,
        style = DeskType.chip,
    )
}

/**
 * Compact icon-and-label form of the account mode, using the same words as the banner, for places
 * too small for the banner.
 */
@Composable
@JvmName("showSideSummary")
fun AccountModeTag(desk: TradingDesk) {
    val demo = desk.isDemo()
    val tint = if (!demo) AppTheme.colors.negative.strong else demoColors().content

    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.s),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppIcon(Glyph.Console, size = IconSize.small, tint = tint)
        SectionLabel(if (!demo) "Live \u00b7 real money" else "Demo \u00b7 no real money", color = tint)
    }
}

/**
 * Screen entry point: wires state flows into the scaffold and owns the bot-action and
 * position-close dialogs.
 */
@Composable
fun FuturesDeskScreen(
    onSignIn: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DeskViewModel = viewModel(),
    onBack: () -> Unit,
) {
    val state = viewModel.state.collectAsState()
    val refreshing = viewModel.refreshing.collectAsState()
    val guards = viewModel.guards.collectAsState()
    val ledgerMismatch = viewModel.ledgerMismatch.collectAsState()
    val feedback = LocalFeedback.current
    val notices = rememberNotices()
    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Keyed on the lifecycle, so watching restarts only if the lifecycle owner changes.
    LaunchedEffect(lifecycle) {
        viewModel.watch(lifecycle)
    }

    // Holds the last announced text between refreshes for announceRefresh.
    val lastAnnounced = remember { mutableStateOf<String?>(null) }
    // Starts true and is only set false by the user refresh lambda before it reloads.
    val silentRefresh = remember { mutableStateOf(true) }

    // Runs again on every change of state or refreshing.
    LaunchedEffect(state.value, refreshing.value) {
        announceRefresh(notices, refreshing, state, silentRefresh, lastAnnounced)
    }

    // Remembered per view model so the lambda keeps one identity across recompositions.
    val refresh: () -> Unit = remember(viewModel) {
        {
            silentRefresh.value = false
            viewModel.reload()
        }
    }
    // The bot action waiting for confirmation; non-null shows its dialog.
    val pendingAction = remember { mutableStateOf<BotAction?>(null) }
    // The position picked for closing; non-null shows the close dialog.
    val closing = remember { mutableStateOf<ManagedPosition?>(null) }
    // Key of the position whose close was last confirmed, handed to DeskBody.
    val closingKey = remember { mutableStateOf<String?>(null) }

    // Null whenever the state carries no data or data of another type; the dialogs below still
    // open with null.
    val desk = state.value.dataOrNull() as? TradingDesk

    DeskScaffold(
        title = "Futures desk",
        modifier = modifier,
        onBack = onBack,
        state = state.value,
        refreshing = refreshing.value,
        onRefresh = refresh,
        actions = { DeskActions(feedback, refresh) },
        content = {
            DeskBody(
                desk,
                onSignIn,
                refresh,
                viewModel,
                state,
                guards,
                ledgerMismatch,
                refreshing,
                closingKey,
                closing,
                pendingAction,
            )
        },
    )

    // Every confirmation shows which account it acts on.
    val accountTag: (@Composable () -> Unit)? = if (desk == null) {
        // Without desk data the dialogs show no account tag.
        null
    } else {
        { AccountModeTag(desk) }
    }

    val action = pendingAction.value
    if (action != null) {
        // With no desk or no bot, the name is empty and becomes "the bot". Names are trimmed and
        // cut to 60 characters.
        val botName = desk?.bot?.name ?: ""
        val openCount = desk?.positions?.size ?: 0
        val trimmed = botName.trim()
        val who = (if (trimmed.isBlank()) "the bot" else trimmed).take(60)
        // The consequence always comes first. Pause adds a resume line whatever the count. Kill
        // and Stop add a count line only when at least one position is open, with wording for one
        // and for many. Any other action adds nothing.
        val lines = buildList {
            add(action.consequence)
            if (action == BotAction.Pause) {
                add("Resume it on northdesk.example.")
            } else if (action == BotAction.Kill && openCount == 1) {
                add("One position is open and will be closed at market.")
            } else if (action == BotAction.Kill && openCount > 1) {
                add("$openCount positions are open and will be closed at market.")
            } else if (action == BotAction.Stop && openCount == 1) {
                add("One position stays open with no bot managing it.")
            } else if (action == BotAction.Stop && openCount > 1) {
                add("$openCount positions stay open with no bot managing them.")
            }
        }
        val verb = action.label
        // Kill gets a title that spells out closing everything. Other actions use their own label,
        // as "$verb $who?".
        val title = if (action == BotAction.Kill) "Close everything $who holds?" else "$verb $who?"

        ConfirmActionDialog(
            Confirmation(title, lines, verb, action != BotAction.Pause),
            onConfirm = remember(feedback, viewModel, action) {
                {
                    feedback.confirm()
                    viewModel.send(action)
                    pendingAction.value = null
                }
            },
            onDismiss = remember { { pendingAction.value = null } },
            accountTag = accountTag,
        )
    }

    val picked = closing.value
    if (picked != null) {
        // The desk may have refreshed since the position was picked; act on its current figures.
        val current = desk?.positions?.firstOrNull { it.key() == picked.key() && it.side == picked.side }
        // Without a desk the dialog uses the picked snapshot. A desk that no longer holds the
        // position gets PositionGoneDialog instead.
        if (desk == null || current != null) {
            val position = current ?: picked
            // Keying on side and quantity drops the remembered confirm lambda and rebuilds the
            // dialog body when either figure changes.
            key(position.side, position.quantity) {
                val side = position.side.lowercase(Locale.US)
                // Going through toString gives the shortest decimal. For example, 2.0 gives "2"
                // and 1.0E-5 gives "0.00001". Zero is forced to scale 0 so it prints "0".
                val quantity = BigDecimal(position.quantity.toString()).let {
                    if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
                }.toPlainString()
                val pnl = position.pnlUsdt
                // The sign is added by hand around the absolute amount. For example, -12.5 becomes
                // "-" plus formatUsd(12.5), and zero shows "+".
                val pnlText = (if (pnl >= 0.0) "+" else "-") + formatUsd(abs(pnl))
                val mark = position.markPrice
                // A mark of zero or below is treated as missing.
                val fillNote = if (mark > 0.0) {
                    "The fill can differ from the ${formatPrice(mark)} mark shown."
                } else {
                    "The venue sent no mark price, so the fill is whatever the market pays."
                }
                val symbol = position.symbol
                val title = "Close $symbol on ${position.venue}?"

                // Base asset: the symbol without its perpetual marker and quote currency.
                val normalized = symbol.trim().uppercase(Locale.US)
                    .removeSuffix("-PERP")
                    .removeSuffix("PERP")
                    .replace("/", "")
                    .replace("-", "")
                // The first entry in list order that the symbol ends with wins. The length check
                // stops a symbol that equals a quote from leaving an empty base.
                val quote = StableCoins.symbols.firstOrNull { normalized.endsWith(it) && normalized.length > it.length }
                // With no quote match, the trimmed original symbol is used, keeping its case and
                // separators.
                val base = if (quote == null) symbol.trim() else normalized.removeSuffix(quote)

                val lines = listOf(
                    "This closes the whole $side position, $quantity $base, at the market price now.",
                    fillNote,
                )

                // The figure shows the signed PnL text, marked favourable when PnL is zero or
                // above.
                ConfirmActionDialog(
                    Confirmation(title, lines, "Close at market", figure = ConfirmFigure(pnlText, pnl >= 0.0)),
                    onConfirm = remember(feedback, position, viewModel) {
                        {
                            feedback.confirm()
                            closingKey.value = position.key()
                            closing.value = null
                            viewModel.close(position)
                        }
                    },
                    onDismiss = remember { { closing.value = null } },
                    accountTag = accountTag,
                )
            }
        } else {
            // The desk refreshed and the picked position is gone, so there is nothing to close;
            // only the symbol is shown.
            PositionGoneDialog(
                picked.symbol,
                onDismiss = remember { { closing.value = null } },
                accountTag = accountTag,
            )
        }
    }
}

/**
 * Zero PnL gives no tone. NaN also falls to null, because both comparisons are false.
 */
@Composable
fun pnlTone(pnl: Double): Tone? = when {
    pnl > 0.0 -> AppTheme.colors.positive
    pnl < 0.0 -> AppTheme.colors.negative
    else -> null
}

/** [DeskScreenCalls.spacing] in dp, as the desk's Java pieces read it from this file's class. */
@JvmField val spacing: Float = app.main.MaxContentWidth.value

/** [FuturesDeskScreen] under the name its restart lambda in compiled form calls (app.board.DispatchLambda's kind 8). */
@Composable
fun showFuturesDesk(onSignIn: () -> Unit, modifier: Modifier, viewModel: DeskViewModel, onBack: () -> Unit) =
    FuturesDeskScreen(onSignIn, modifier, viewModel, onBack)

/*
 * Draws a stored board as grouped cards: BoardSummaryCard on top, one PercentChangeRow per row in
 * the middle, and BoardFootnote at the bottom, with PriceCard giving the detail for a single row.
 * ShowTimestamp pins LocalClock to the instant the board was observed, so anything inside it that
 * reads the clock sees that moment and not the present. Watch and Case actions call commit on the
 * commit event sink before running their callback, while Open runs its callback directly. The
 * overload taking a composer wraps ShowTimestamp for callers that pass a ComposableLambda.
 */
@file:JvmName("PriceCardsKt")
@file:JvmMultifileClass

package app.mapping

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.board.BoardLayout
import app.board.BoardViewState
import app.board.StoredFigures
import app.price.PriceQuote
import app.quote.ChartModel
import app.quote.UsdFormat
import app.rewind.StoredBoard
import app.rewind.StoredBoardRow
import app.ui.FixedClock
import app.ui.compose
import app.ui.LocalCommitEventSink
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.cards.CardPosition
import app.ui.components.AppButton
import app.ui.ButtonSize
import app.ui.components.ButtonVariant
import app.ui.components.collectPressedState
import app.ui.icons.CaseIcon
import app.ui.icons.OpenIcon
import app.ui.icons.WatchIcon
import app.ui.pressedSurface
import com.ixrerio.world.design.LocalClock
import java.time.Instant

/** Provides a clock fixed at [instant] to [content]. */
@Composable
fun ShowTimestamp(instant: Instant, content: @Composable () -> Unit) {
    // Keyed on instant, so recompositions reuse the same FixedClock and a new one is built only
    // when the instant changes.
    CompositionLocalProvider(LocalClock provides remember(instant) { FixedClock(instant) }, content = content)
}

/** [ShowTimestamp] for callers in compiled form that hold a [composer]. */
@Suppress("UNUSED_PARAMETER")
fun ShowTimestamp(instant: Instant, content: ComposableLambda, composer: Composer, changed: Int) =
    compose(composer) { ShowTimestamp(instant) { content.invoke(currentComposer, 0) } }

/**
 * A stored board row: its figures, a note on where they came from, and Watch, Case and Open actions.
 */
@Composable
fun PriceCard(
    row: StoredBoardRow,
    observedAt: Instant,
    onOpen: () -> Unit,
    onWatch: () -> Unit,
    onCase: () -> Unit,
) {
    val rc = RoomTheme.current
    val sink = LocalCommitEventSink.current
    // Missing figures stay null and are never formatted. Only present values become compact USD
    // text, or the score's plain toString.
    val figures = StoredFigures(
        liquidity = row.liquidityUsd?.let { UsdFormat.formatCompactUsd(it) },
        volume24h = row.volume24hUsd?.let { UsdFormat.formatCompactUsd(it) },
        prismScore = row.prismScore?.toString(),
    )
    Column(
        modifier = Modifier.padding(start = BoardLayout.indent, bottom = Spacing.itemGap),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
    ) {
        // Inside this block, clock reads resolve to observedAt.
        ShowTimestamp(observedAt) {
            StoredRowDetails(figures, row, observedAt, rc)
        }
        // The observed flag picks which explanation of the row's origin is shown.
        Text(
            text = if (row.observed)
                "Prism stored this token's price, volume, liquidity, score and risk. Its 24 hour move, week and market cap were not stored, so they show as a dash."
            else
                "Filled in afterwards from a daily price history, not seen by Prism at the time. It carries a price and a volume only.",
            color = rc.noteText,
            style = TabularTextStyles.caption,
        )
        // Each button has weight 1f, so the three split the row width equally.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        ) {
            // Remembered on sink and onWatch so the click lambda stays the same across
            // recompositions. The commit runs before onWatch.
            AppButton(
                "Watch",
                onClick = remember(sink, onWatch) { { sink.commit(); onWatch() } },
                modifier = Modifier.weight(1f),
                variant = ButtonVariant.Outline,
                size = ButtonSize.Small,
                icon = WatchIcon,
                contentDescription = "Watch ${row.symbol}",
            )
            AppButton(
                "Case",
                onClick = remember(sink, onCase) { { sink.commit(); onCase() } },
                modifier = Modifier.weight(1f),
                variant = ButtonVariant.Outline,
                size = ButtonSize.Small,
                icon = CaseIcon,
                contentDescription = "Open a case for ${row.symbol}",
            )
            // Unlike Watch and Case, Open does not commit to the sink first.
            AppButton(
                "Open",
                onClick = onOpen,
                modifier = Modifier.weight(1f),
                size = ButtonSize.Small,
                icon = OpenIcon,
                contentDescription = "Open ${row.symbol}",
            )
        }
    }
}

/** The top card of a stored board, drawn on the alert container colour. */
@Composable
fun BoardSummaryCard(
    board: StoredBoard,
    state: BoardViewState,
    observedAt: Instant,
    quote: PriceQuote,
    chart: ChartModel,
    baseQuote: PriceQuote,
) {
    val rc = RoomTheme.current
    val alert = rc.alert
    // The summary takes the Top position and the alert container colour, which sets it apart from
    // the row cards below.
    GroupedCard(position = CardPosition.Top, color = alert.container) {
        BoardSummary(chart, baseQuote, quote, board, observedAt, rc, state)
    }
}

/** The bottom card holding a single line of text. */
@Composable
fun BoardFootnote(text: String) {
    // Bottom position with no colour given, so GroupedCard's default applies.
    GroupedCard(position = CardPosition.Bottom) {
        Text(text)
    }
}

/**
 * A middle card for one board row, with its percent change from the stored price to [currentPrice]
 * when one is known.
 */
@Composable
fun PercentChangeRow(
    row: StoredBoardRow,
    observedAt: Instant,
    index: Int,
    highlighted: Boolean,
    currentPrice: Double?,
    onOpen: () -> Unit,
    onWatch: () -> Unit,
    onCase: () -> Unit,
) {
    // Menu visibility is remembered per row and starts closed. The body reads and changes it.
    val menuOpen = remember { mutableStateOf(false) }
    val sink = LocalCommitEventSink.current
    val rc = RoomTheme.current
    // Remembered so that the press state collected here and the interactions the body reports
    // share one source.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = collectPressedState(interactionSource)
    val surface = rc.surface
    val pressedSurface = rc.pressedSurface
    // Percent change from the stored baseline, for example a baseline of 2.0 and a current price
    // of 2.5 give (2.5 − 2.0) / 2.0 × 100 = 25.0. It is null when no current price is known.
    val change = if (currentPrice != null) {
        val base = row.baselinePriceUsd
        (currentPrice - base) / base * 100.0
    } else {
        null
    }
    // Each row card sits in the Middle position between the summary card and the footnote.
    GroupedCard(position = CardPosition.Middle) {
        PercentChangeRowBody(
            sink = sink,
            onWatch = onWatch,
            onCase = onCase,
            row = row,
            pressed = pressed,
            surface = surface,
            highlighted = highlighted,
            pressedSurface = pressedSurface,
            interactionSource = interactionSource,
            menuOpen = menuOpen,
            change = change,
            observedAt = observedAt,
            onOpen = onOpen,
            index = index,
            colors = rc,
        )
    }
}

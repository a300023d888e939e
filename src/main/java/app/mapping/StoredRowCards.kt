package app.mapping

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.CommitEventSink
import app.board.WatchSheetContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.board.BoardViewState
import app.board.StoredFigures
import app.price.PriceQuote
import app.quote.ChartModel
import app.quote.Failed
import app.quote.Loading
import app.quote.UsdFormat
import app.rewind.StoredBoard
import app.rewind.StoredBoardRow
import app.store.ActionDispatcher2
import app.time.RelativeTime
import app.ui.Haptics
import app.ui.Palette
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.cards.CardPosition
import app.ui.components.AppComponents
import app.ui.components.StatRow
import java.time.Instant

/** The dash a figure that was not stored shows as. */
private const val NOT_STORED = "\u2014"

/**
 * One card of a stack of joined cards at [position]: only the stack's outer corners are round
 * ([groupedCard]). A [color] other than the surface fills the card in that colour.
 */
@Composable
fun GroupedCard(
    position: CardPosition,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    content: @Composable ColumnScope.() -> Unit,
) {
    val filled = if (color != Color.Unspecified) Modifier.background(color) else Modifier
    Column(modifier.fillMaxWidth().groupedCard(position).then(filled), content = content)
}

/**
 * A stored board row's figures as they were stored: price, volume, liquidity, score and risk. The
 * 24 hour move, the week and the market cap were not stored and show as a dash; the last line
 * says where the row came from and how long before [observedAt] it was read.
 */
@Composable
fun StoredRowDetails(figures: StoredFigures, row: StoredBoardRow, observedAt: Instant, colors: Palette) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        StatRow("Price", UsdFormat.formatUsd(row.priceUsd), emphasized = true)
        StatRow("24 hour move", NOT_STORED)
        StatRow("Week", NOT_STORED)
        StatRow("Volume, 24 hours", figures.volume ?: NOT_STORED)
        StatRow("Liquidity", figures.liquidity ?: NOT_STORED)
        StatRow("Market cap", figures.cap ?: NOT_STORED)
        StatRow("Prism score", figures.score ?: NOT_STORED)
        StatRow("Risk", row.riskLevel ?: NOT_STORED)
        Text(
            UsdFormat.chainDisplayName(row.chain) + " \u00b7 " + row.provider + " \u00b7 read " +
                RelativeTime.describe(row.observedAt, observedAt),
            color = colors.inkSoft,
            style = TabularTextStyles.caption,
        )
    }
}

/**
 * A stored board row, drawn by the first commit's [WatchSheetContent]: its rank ([index]), symbol,
 * the move from the stored price to now ([change], else the chain), price and score. A tap opens
 * or closes its card ([menuOpen]) with the row's figures and its Watch, Case and Open actions. The
 * row flashes in [pressedSurface] while pressed.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun ColumnScope.PercentChangeRowBody(
    sink: Haptics,
    onWatch: () -> Unit,
    onCase: () -> Unit,
    row: StoredBoardRow,
    pressed: State<Boolean>,
    surface: Color,
    highlighted: Boolean,
    pressedSurface: Color,
    interactionSource: MutableInteractionSource,
    menuOpen: MutableState<Boolean>,
    change: Double?,
    observedAt: Instant,
    onOpen: () -> Unit,
    index: Int,
    colors: Palette,
) {
    val flash = remember { mutableStateOf(0f) }.also { it.value = if (pressed.value) 1f else 0f }
    WatchSheetContent(
        sink as? CommitEventSink ?: object : CommitEventSink {}, onWatch, onCase, row, flash, surface, highlighted,
        pressedSurface, interactionSource, menuOpen, change, observedAt, onOpen, index, RoomTheme.LocalRoomColors.current,
    )
}

/** Side padding of a board row, in dp (as the live board's rows, app.board.cardHorizontalPadding). */
private const val cardHorizontalPadding = 16f

/**
 * A stored board's summary: when Prism stored it (against [observedAt]) and how many rows it
 * holds, how the price moved from [baseQuote] (the stored one) to [quote], how the board is shown
 * ([state]), and the request in flight ([chart]) while it runs or when it failed.
 */
@Composable
fun BoardSummary(
    chart: ChartModel,
    baseQuote: PriceQuote,
    quote: PriceQuote,
    board: StoredBoard,
    observedAt: Instant,
    colors: Palette,
    state: BoardViewState,
) {
    val ink = colors.alert.onContainer
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dp(cardHorizontalPadding), vertical = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        val rows = board.rows.size
        Text(
            "Stored by Prism " + RelativeTime.describe(board.at, observedAt) + " \u00b7 " +
                (if (rows == 1) "1 row" else "$rows rows"),
            color = ink,
            style = TabularTextStyles.subtitle,
        )
        // A zero stored price gives no move rather than an infinite one.
        val move = if (baseQuote.priceUsd != 0.0) (quote.priceUsd - baseQuote.priceUsd) / baseQuote.priceUsd * 100.0 else null
        Text(
            UsdFormat.formatUsd(baseQuote.priceUsd) + " stored, " + UsdFormat.formatUsd(quote.priceUsd) + " now" +
                (if (move != null) " (" + AppComponents.formatPercentChange(move) + ")" else ""),
            color = ink,
            style = TabularTextStyles.numbers,
        )
        Text(
            when (state) {
                BoardViewState.Provider -> "Read from its provider."
                BoardViewState.Held -> "Held back: the board as Prism stored it."
                BoardViewState.Cached -> "A kept copy, dated rather than passed off as new."
                BoardViewState.Demo -> "Demo data. Sample figures, never a provider's."
            },
            color = ink,
            style = TabularTextStyles.caption,
        )
        when (chart) {
            is Loading -> Text("Reading the board\u2026", color = ink, style = TabularTextStyles.caption)
            is Failed -> Text(chart.reason, color = ink, style = TabularTextStyles.caption)
            else -> Unit
        }
    }
}

package app.board

import androidx.compose.ui.unit.Dp

/** The board rows' layout, for the cards that open under a row. */
object BoardLayout {
    /**
     * How far a row's opened card is set in: past the row's 12 dp leading slot and its 24 dp rank
     * column (the live rows' [leadingSlotWidth] and [badgeColumnWidth]), so the card lines up with
     * the row's symbol.
     */
    val indent: Dp = Dp(12f + 24f)
}

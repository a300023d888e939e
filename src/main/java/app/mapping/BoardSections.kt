package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.board.BoardViewModel
import app.board.MarketSummaryCard
import app.ui.compose

/** The board's sections in compiled form. */
object BoardSections {

    /** The board's whole-market summary card ([MarketSummaryCard]), once one is readable. */
    @JvmStatic
    fun BoardSection(board: BoardViewModel, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { MarketSummaryCard(board, modifier) }
}

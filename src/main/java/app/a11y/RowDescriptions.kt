package app.a11y

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.rewind.StoredBoardRow
import app.store.ActionDispatcher2

/**
 * A stored board row read out as one summary (symbol, chain, price, score and the move since
 * the board, [change]), as ActionDispatcher2's kind 10 words it.
 */
fun SemanticsPropertyReceiver.describeRow(row: StoredBoardRow, change: Double?) {
    ActionDispatcher2(10, row, change).invoke(this)
}

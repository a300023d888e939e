package app.board

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The board's card dimensions as [Dp], for the layouts that pad by them. */
object BoardDimens {
    /** Side padding of a board card ([cardHorizontalPadding]). */
    val horizontalPadding: Dp = cardHorizontalPadding.dp
}

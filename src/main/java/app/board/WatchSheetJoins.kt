package app.board

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.quote.UsdFormat

/** The column widths of a stored board's row (WatchSheetContent), in line with the live rows. */
object Sizes {
    val rowPadding: Dp = 16.dp
    val leadingWidth: Dp = 12.dp
    val dashWidth: Dp = 16.dp
    val priceWidth: Dp = 88.dp

    fun rankWidth(): Dp = 24.dp

    fun scoreWidth(): Dp = 32.dp
}

/** A chain's name as the rows show it ([UsdFormat.chainDisplayName]). */
fun UsdFormat.formatChain(chain: String): String = chainDisplayName(chain)

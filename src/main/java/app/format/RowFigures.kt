package app.format

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.RoomTheme
import app.ui.TabularTextStyles

/** [value] as a signed percent change, as the board's rows write it. */
fun formatPercent(value: Double): String = app.uikit.formatPercent(value)

/** A mark under a price: up or down from [base] to [price]; nothing while either is unknown. */
@Composable
fun PriceMarker(price: Double?, base: Double?) {
    if (price == null || base == null || price == base) return
    val colors = RoomTheme.LocalRoomColors.current
    val up = price > base
    Text(if (up) "\u25b2" else "\u25bc", color = (if (up) colors.up else colors.down).foreground, style = TabularTextStyles.numbersSmall)
}

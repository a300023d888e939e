/*
 * Emits the market total and its 24-hour change as two sibling items in the caller's FlowRow, so
 * the row can wrap the change below the total when width runs out.
 */
package app.board

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.FigureText
import app.ui.RoomTheme
import app.ui.TabularTextStyles

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.MarketSummaryRow(
    summary: MarketSummaryUiState.Readable,
    color: Color,
) {
    Text(
        text = summary.total,
        color = RoomTheme.colors.secondaryText,
        style = TabularTextStyles.headline,
    )
    // Only the change takes the caller's color; the total always uses the secondary text color.
    FigureText(
        text = summary.change24h,
        style = TabularTextStyles.figure,
        color = color,
    )
}

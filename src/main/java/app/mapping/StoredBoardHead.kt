@file:JvmName("PriceCardsKt")
@file:JvmMultifileClass

package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.board.BoardScreens
import app.board.StoredShape
import app.board.formatMarkTime
import app.quote.ChartModel
import app.rewind.StoredBoard
import app.ui.RoomTheme
import app.ui.Spacing
import java.time.Instant
import java.time.ZoneId

/**
 * The sticky head of a stored board: when it was stored (against [now]), how many of its rows
 * [shape] shows and in what order, the way back to the live board, and the outcome of a watch
 * started from it ([watching], cleared by [clearWatching]).
 */
@Composable
fun ScaffoldContent(
    board: StoredBoard,
    shape: StoredShape,
    now: Instant,
    backToNow: () -> Unit,
    watching: ChartModel,
    clearWatching: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(
            "Stored by Prism " + board.at.formatMarkTime(now, ZoneId.systemDefault()),
            color = RoomTheme.colors.textPrimary,
        )
        val shown = if (shape.order.isEmpty()) "${shape.rows.size} of ${shape.total} rows"
        else "${shape.rows.size} of ${shape.total} rows, ${shape.order}"
        Text(shown, color = RoomTheme.colors.textSecondary)
        TextButton(onClick = backToNow) { Text("Back to now") }
        BoardScreens.SavingNotice(watching, clearWatching)
    }
}

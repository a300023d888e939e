package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.load.Watching
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.rewind.BoardSelection
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant
import java.time.ZoneId

/**
 * The live board's sticky head: how many rows show, their order and the screens set, when the
 * board was read (with the way back to now when it is not live), the row that is open, and the
 * outcome of the last watch.
 */
fun BoardHeader(
    board: AlertResult,
    selection: BoardSelection?,
    size: Int,
    sort: SortMode,
    filterCount: Int,
    now: Instant,
    backToNow: () -> Unit,
    watching: Watching,
    clearWatching: () -> Unit,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    Column(
        Modifier.fillMaxWidth().padding(vertical = Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        val screens = if (filterCount == 0) "" else " \u00b7 $filterCount screen${if (filterCount == 1) "" else "s"}"
        Text("$size token${if (size == 1) "" else "s"} \u00b7 ${sort.label}$screens", color = RoomTheme.colors.textPrimary)
        when (board) {
            is Live -> Text("Live \u00b7 ${board.at.formatMarkTime(now, ZoneId.systemDefault())}", color = RoomTheme.colors.textSecondary)
            is Cached -> {
                Text("Read ${board.at.formatMarkTime(now, ZoneId.systemDefault())}", color = RoomTheme.colors.textSecondary)
                TextButton(onClick = backToNow) { Text("Back to now") }
            }
            else -> Unit
        }
        if (selection != null) Text("Open: ${selection.symbol} on ${selection.chain}", color = RoomTheme.colors.textTertiary)
        BoardScreens.SavingNotice(watching, clearWatching)
    }
}

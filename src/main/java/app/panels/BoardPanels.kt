package app.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.board.BoardScope
import app.board.BoardScreens
import app.board.StoredShape
import app.board.WatchViewModel
import app.board.formatMarkTime
import app.load.Watching
import app.mapping.ScaffoldContent
import app.rewind.StoredBoard
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant
import java.time.ZoneId

/**
 * The sticky head of a stored board: when it was stored, how many of its rows show and in what
 * order, the way back to the live board, and the outcome of a watch started from it.
 */
class StoredHeadContent(
    private val snapshot: StoredBoard,
    private val info: StoredShape,
    private val now: Instant,
    private val backToNow: () -> Unit,
    private val watching: Watching,
    private val clearWatching: () -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The head's body is the stored board's ScaffoldContent, as ComposeLambda kind 1 draws it.
        compose(composer) { ScaffoldContent(snapshot, info, now, backToNow, watching, clearWatching) }
    }
}

/**
 * Shown when the board has rows but none in the chosen scope: says so and offers the whole board
 * (kind 2 is the board's scope).
 */
class ScopedContent(
    private val viewModel: WatchViewModel,
    private val modeState: MutableState<*>,
    private val scopeState: MutableState<*>,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            Column(Modifier.fillMaxWidth().padding(vertical = Spacing.medium)) {
                Text("No row of the board is in this scope.", color = RoomTheme.colors.textSecondary)
                TextButton(onClick = { viewModel.chainFilterSource.value = BoardScope.All }) { Text("Show the whole board") }
            }
        }
    }
}

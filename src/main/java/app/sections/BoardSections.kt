package app.sections

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.board.BoardScreens
import app.board.Failed
import app.board.WatchViewModel
import app.board.formatMarkTime
import app.load.Watching
import app.rewind.StoredBoard
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.compose
import java.time.Instant
import java.time.ZoneId

/**
 * A board section picked by [kind]: 3 the outcome of a watch started from a screen, 4 a stored
 * board that could not be read with a retry, 5 a stored board with no rows.
 */
class SectionContent(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            Column(Modifier.fillMaxWidth().padding(vertical = Spacing.small)) {
                when (kind) {
                    3 -> {
                        val viewModel = first as WatchViewModel
                        val watching = (second as MutableState<Watching>).value
                        BoardScreens.SavingNotice(watching, viewModel::clearWatching)
                    }
                    4 -> {
                        val failed = first as Failed
                        Text(failed.message, color = RoomTheme.colors.textSecondary)
                        TextButton(onClick = second as () -> Unit) { Text("Try again") }
                    }
                    else -> {
                        val board = first as StoredBoard
                        Text(
                            "Prism stored no row " + board.at.formatMarkTime(second as Instant, ZoneId.systemDefault()) + ".",
                            color = RoomTheme.colors.textSecondary,
                        )
                    }
                }
            }
        }
    }
}

/** A line of board text picked by [kind]: 2 the live board with no rows, 3 a stored board's foot. */
class SectionText(
    private val kind: Int,
    private val subject: Any?,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        compose(composer) {
            when (kind) {
                2 -> {
                    val viewModel = subject as WatchViewModel
                    val error by viewModel.errorState.collectAsState()
                    Column(Modifier.fillMaxWidth().padding(vertical = Spacing.medium)) {
                        Text(error ?: "No row on the board yet.", color = RoomTheme.colors.textSecondary)
                        TextButton(onClick = viewModel::refresh) { Text("Read again") }
                    }
                }
                else -> Text(
                    "Stored by Prism: price, volume, liquidity, score and risk as they were read.",
                    Modifier.padding(vertical = Spacing.small),
                    color = RoomTheme.colors.textTertiary,
                )
            }
        }
    }
}

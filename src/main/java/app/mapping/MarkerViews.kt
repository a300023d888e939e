package app.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.board.Marker
import app.board.MarkerGap
import app.board.MarketSummaryUiState
import app.board.ShownSummary
import app.board.VoltageCardContent
import app.ui.RoomTheme
import app.ui.compose
import java.time.Instant

/** The board's marker and summary views in compiled form, as TaskDispatcher calls them. */
object MarkerViews {
    /** One [marker] of the board as of [now]: a dot of the timeline's marker gap. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showMarker(marker: Marker, now: Instant, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { Box(modifier.size(MarkerGap).background(RoomTheme.colors.textSecondary, CircleShape)) }

    /** The market [summary] as of [now], folded, in the board's card content ([VoltageCardContent]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showSummary(summary: ShownSummary, now: Instant, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) {
            val readable = summary as MarketSummaryUiState.Readable
            val expanded = remember { mutableStateOf(false) }
            val color = when (readable.trendUp) {
                true -> RoomTheme.colors.up.fill
                false -> RoomTheme.colors.down.fill
                null -> RoomTheme.colors.textSecondary
            }
            Column(modifier) { VoltageCardContent(readable, expanded, now, color) }
        }
}

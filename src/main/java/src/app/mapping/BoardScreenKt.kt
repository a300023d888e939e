/*
 * Shows the board's status row and, below it, an error line when the last board load failed.
 * CachedBoardSection splits the incoming alerts into either a status for the row or an error for
 * the message, never both. The second overload takes a composer and a change mask, and maps a null
 * modifier to the default Modifier before delegating to the composable.
 */
@file:JvmName("BoardScreenKt")

package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.quote.BoardAlerts
import app.status.boardStatus
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.compose

/**
 * The board's status row with its screen and clear actions, followed by the failure message when
 * the last load failed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CachedBoardSection(
    alerts: BoardAlerts?,
    refreshing: Boolean,
    secondsAgo: Int,
    onScreen: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Null when alerts is null or an Error, so a failed load leaves the row with no status instead
    // of one built from the error.
    val status = alerts?.takeUnless { it is BoardAlerts.Error }?.let { boardStatus(it) }
    // Non-null only for the Error case, which is exactly when status above is null.
    val error = alerts as? BoardAlerts.Error
    val rc = RoomTheme.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
    ) {
        // SpaceBetween pushes the row's items to the edges, and when they don't fit on one line
        // they wrap, with rowGap between the lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(Spacing.rowGap),
            itemVerticalAlignment = Alignment.CenterVertically,
        ) {
            // The callbacks are passed by position, onClear before onScreen, so this order must
            // match BoardStatusRow's parameters or the two actions swap.
            BoardStatusRow(refreshing, status, secondsAgo, rc, onClear, onScreen)
        }
        if (error != null) {
            // A fixed sentence is appended, so a message of "Timed out." reads "Timed out. The
            // cached board below is unchanged."
            Text(
                text = error.message + " The cached board below is unchanged.",
                color = rc.alert.content,
                style = TabularTextStyles.caption,
            )
        }
    }
}

/**
 * [CachedBoardSection] as callers in compiled form call it: they hand in the composer, and a null
 * [modifier] stands for the default one.
 */
fun CachedBoardSection(
    alerts: BoardAlerts?,
    refreshing: Boolean,
    secondsAgo: Int,
    onScreen: () -> Unit,
    onClear: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) = compose(composer) { CachedBoardSection(alerts, refreshing, secondsAgo, onScreen, onClear, modifier ?: Modifier) }

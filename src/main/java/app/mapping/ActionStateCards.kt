package app.mapping

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.quote.AlertUiState
import app.quote.Done
import app.quote.Failed
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.compose

/**
 * A room action's state ([app.rooms.ClaimActionSlots]): while it runs, a spinner and [busy]; once it
 * failed, the reason with "Try again" ([onRetry]) when it may be retried; once done, its note (or
 * [doneText]) and "Dismiss", which clears the action states ([onClear]). Bits 1 and 3 of [defaults]
 * leave [modifier] and [doneText] out.
 */
fun showEmptyRooms(
    state: AlertUiState,
    modifier: Modifier?,
    busy: String,
    doneText: String?,
    onRetry: () -> Unit,
    onClear: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = compose(composer) { ActionStateCard(state, modifier ?: Modifier, busy, doneText, onRetry, onClear) }

@Composable
private fun ActionStateCard(state: AlertUiState, modifier: Modifier, busy: String, doneText: String?, onRetry: () -> Unit, onClear: () -> Unit) {
    when (state) {
        is Failed -> Column(modifier) {
            ActionCaption(state.reason)
            if (state.retryable) TextButton(onClick = onRetry) { Text("Try again") }
        }
        is Done -> Column(modifier) {
            ActionCaption(state.note ?: doneText ?: "Done.")
            TextButton(onClick = onClear) { Text("Dismiss") }
        }
        else -> Row(modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator()
            ActionCaption(busy)
        }
    }
}

@Composable
private fun ActionCaption(text: String) =
    Text(text, color = RoomTheme.currentScheme().textSecondary, style = TabularTextStyles.captionStyle)

package app.rooms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import app.quote.RoomsStatus
import app.quote.Unavailable
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.compose

/**
 * The rooms reading while no board shows ([ClaimActionSlots]' last kind): why it can't be read, with
 * "Try again" ([onRefresh]), or a spinner while it loads. [onAction] is the slot's own action.
 */
@Suppress("UNUSED_PARAMETER")
fun renderRoomsStatus(status: RoomsStatus, onAction: () -> Unit, onRefresh: () -> Unit, composer: Composer, changed: Int) = compose(composer) {
    val reason = (status as? Unavailable)?.reason
    if (reason == null) {
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator()
        }
    } else {
        Column {
            Text(reason, color = RoomTheme.currentScheme().textSecondary, style = TabularTextStyles.captionStyle)
            TextButton(onClick = onRefresh) { Text("Try again") }
        }
    }
}

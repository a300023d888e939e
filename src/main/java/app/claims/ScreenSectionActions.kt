package app.claims

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.RoomButton
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Palette
import app.ui.Spacing
import app.ui.TabularTextStyles

/**
 * A section's label over its two actions, as a card's content (app.mapping.ActionRow): the primary
 * action filled, the secondary one plain.
 */
@Composable
fun ScreenSection(scheme: Palette, label: String, onPrimary: () -> Unit, onSecondary: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(label, color = scheme.ink, style = TabularTextStyles.body)
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
            RoomButton(text = "Open", onClick = onPrimary, size = ButtonSize.Small)
            RoomButton(text = "Dismiss", onClick = onSecondary, style = ButtonStyle.Ghost, size = ButtonSize.Small)
        }
    }
}

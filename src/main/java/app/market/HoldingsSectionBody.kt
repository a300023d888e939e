package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Palette
import app.ui.RoomTextField
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.AppButton

/**
 * A holdings section's editable body: its [title] and [subtitle], whether it is [selected], its
 * action and a dismiss.
 */
@Composable
fun HoldingsSectionBody(
    title: String,
    onTitleChange: (String) -> Unit,
    actionLabel: String,
    onAction: () -> Unit,
    roles: Palette,
    subtitle: String,
    onSubtitleChange: (String) -> Unit,
    selected: Boolean,
    onToggle: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        RoomTextField(title, onTitleChange, Modifier.fillMaxWidth(), label = "Title")
        RoomTextField(subtitle, onSubtitleChange, Modifier.fillMaxWidth(), label = "Subtitle")
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small), verticalAlignment = Alignment.CenterVertically) {
            Switch(checked = selected, onCheckedChange = { onToggle() })
            Text("Selected", Modifier.weight(1f), color = roles.textSecondary, style = TypeScale.body)
            AppButton(actionLabel, onAction, size = ButtonSize.Small)
            AppButton("Dismiss", onDismiss, variant = ButtonStyle.Ghost, size = ButtonSize.Small)
        }
    }
}

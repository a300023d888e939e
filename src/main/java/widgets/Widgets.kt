package widgets

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.RoomCard
import app.ui.components.StatusChip

/*
 * The list widgets the search items import from this package.
 */

/** A card saying why the list is empty, with an optional [action] under the text. */
@Composable
fun EmptyMessage(title: String, body: String, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
    RoomCard(modifier) {
        Text(title, color = RoomTheme.colors.textPrimary, style = TypeScale.title)
        Text(body, color = RoomTheme.colors.muted, style = TypeScale.body)
        action?.invoke()
    }
}

/** One chip per option, the one at [selectedIndex] marked; a tap picks its index. */
@Composable
fun OptionPicker(options: List<String>, selectedIndex: Int, onIndexSelected: (Int) -> Unit, label: (String) -> String) {
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        options.forEachIndexed { index, option ->
            StatusChip(label(option), index == selectedIndex, { onIndexSelected(index) })
        }
    }
}

/*
 * Shows a single list row with a hint that cleared rows remain below and a small ghost "Clear all"
 * button. The button ticks haptics and then calls the view model's clearAll. clearedRowsItem wraps
 * the row in a bottom-edged SheetPanel as one LazyList item.
 */
package app.alerts

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Haptics
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.VoltageTheme
import app.ui.components.ReadingChipButton
import com.ixrerio.world.design.ReadingText
import app.ui.components.SheetEdge
import app.ui.components.SheetPanel
import app.ui.components.panelItem

@Composable
fun ClearedRowsContent(
    haptics: Haptics,
    viewModel: AlertsViewModel,
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = Spacing.gutter,
                top = Spacing.spaceSingle,
                end = Spacing.spaceOneAndHalf,
                bottom = Spacing.spaceOneAndHalf,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the hint take the free width, which pushes the button to the end.
        ReadingText(
            "Cleared rows stay below.",
            modifier = Modifier.weight(1f),
            color = VoltageTheme.roles.inkSoft,
            style = TabularTextStyles.rowDetail,
        )
        // The haptic tick fires before clearAll, which returns at once because it only launches
        // the work.
        ReadingChipButton(
            "Clear all",
            onClick = {
                haptics.tick()
                viewModel.clearAll()
            },
            style = ButtonStyle.Ghost,
            size = ButtonSize.Small,
            contentDescription = "Clear everything on the Tape",
        )
    }
}

/**
 * This adds exactly one item, and it has no key.
 */
fun LazyListScope.clearedRowsItem(haptics: Haptics, viewModel: AlertsViewModel) {
    item {
        SheetPanel(SheetEdge.Bottom, panelItem()) {
            ClearedRowsContent(haptics, viewModel)
        }
    }
}

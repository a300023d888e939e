/*
 * Shows the theme modes as a column of radio-style rows, one per entry of ThemeModes, with each
 * tap passed to the ThemeController together with the current selector and that mode. The
 * selector's mode decides which row is marked and whether the Sunset note appears. The dark flag
 * only changes the wording for ordinal 0, and nowMillis is passed straight on to SelectedMark.
 */
package app.theme

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.preferences.AppearanceMode
import app.ui.components.AppComponents
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.ThemeController
import app.ui.ThemeModeIcon

// The rail card's content: one selectable row per theme mode, and a note
// under them while Sunset is the chosen mode.
internal class ThemeModeRailContent(
    private val selector: Selector,
    private val dark: Boolean,
    private val onSelect: ThemeController,
    private val nowMillis: Long,
) : @Composable (ColumnScope) -> Unit {
    /**
     * Implementing invoke lets an instance be passed wherever a composable ColumnScope content
     * lambda is expected.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The ColumnScope receiver places the inner list and the Sunset note as siblings in the
        // caller's column.
        with(columnScope) {
            Column(Modifier.fillMaxWidth()) {
                ThemeModes.forEachIndexed { index, mode ->
                    val selected = mode == selector.mode
                    // Skipping index 0 puts dividers only between rows, so four modes get three
                    // dividers.
                    if (index > 0) AppComponents.Divider()
                    // System always gets this fixed name; any other mode takes its name from
                    // themeLabel.
                    val name =
                        if (mode == AppearanceMode.System) "Follow the phone" else themeLabel(mode)
                    // First constant follows the phone, the second is the light one,
                    // every other mode is described as dark.
                    val detail = when (mode.ordinal) {
                        // This matches on ordinal, so the texts follow the enum's declaration
                        // order, not the order of ThemeModes.
                        0 -> "Dark when the phone is. It is " +
                            (if (dark) "dark" else "light") + " now."
                        1 -> "Always the light ground."
                        else -> "Always the dark ground."
                    }
                    // The null indication gives no ripple on tap, while the RadioButton role still
                    // reports the row's selected state to accessibility services.
                    AppComponents.ListItem(
                        headline = name,
                        modifier = Modifier.selectable(
                            selected = selected,
                            interactionSource = null,
                            indication = null,
                            enabled = true,
                            role = Role.RadioButton,
                            onClick = { onSelect.select(selector, mode) },
                        ),
                        supporting = detail,
                        leading = { ThemeModeIcon(mode) },
                        trailing = { SelectedMark(nowMillis, selected) },
                    )
                }
            }
            // Sunset switches on its own, so the rail states the rule it follows.
            if (selector.mode == AppearanceMode.Sunset) {
                // This divider separates the note from the last mode row.
                AppComponents.Divider()
                Row(Modifier.padding(horizontal = Spacing.large, vertical = Spacing.small)) {
                    Text(
                        "Sunset is on: light by day, dark from 19:00. Pick one above to change it.",
                        color = RoomTheme.colors.textSecondary,
                        style = TabularTextStyles.caption,
                    )
                }
            }
        }
    }
}

/*
 * Draws the appearance card: a row with one theme tile for each mode except System, a caption that
 * depends on whether the phone is being followed, a Follow the phone switch and a true-black
 * switch. The card keeps no state of its own. Every choice goes out through onAppearanceChange or
 * onTrueBlackChange, and the caller must pass the new values back in as selectedAppearance and
 * trueBlack for the card to change. System can be reached only through the switch. Leaving System
 * picks Obsidian or Daylight from the phone's dark mode.
 */
package app.device

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.preferences.AppearanceMode
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.Divider
import app.ui.components.RailCard

/**
 * Appearance, inset onto the settings rail.
 */
@Composable
fun AppearanceSection(
    selectedAppearance: AppearanceMode,
    trueBlack: Boolean,
    onAppearanceChange: (AppearanceMode) -> Unit,
    onTrueBlackChange: (Boolean) -> Unit,
) {
    // One flag drives both the caption and the Follow switch's checked state, so the two always
    // agree.
    val followPhone = selectedAppearance == AppearanceMode.System
    // Read during composition, so the switch's callback uses the phone's dark mode as of the last
    // recomposition.
    val darkModeOn = isSystemInDarkTheme()
    RailCard(title = "Appearance") {
        Column(
            modifier = Modifier.padding(Spacing.cardPadding),
            verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
        ) {
            // selectableGroup tells accessibility services that the tiles form one single-choice
            // group.
            Row(
                modifier = Modifier.selectableGroup(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap),
                verticalAlignment = Alignment.Top,
            ) {
                // Each tile gets weight 1f, so all tiles share the row's width equally once the
                // gaps are taken out; two tiles would each get half.
                AppearanceMode.entries.forEach { mode ->
                    // System has no tile: following the phone is its own toggle below.
                    if (mode != AppearanceMode.System) {
                        // A tile counts as selected only when it equals selectedAppearance, so
                        // while System is selected no tile is highlighted. Tapping a tile sends
                        // that mode, which also makes followPhone false and turns the Follow
                        // switch off.
                        ThemeTile(
                            mode = mode,
                            selected = mode == selectedAppearance,
                            trueBlack = trueBlack,
                            onSelect = { onAppearanceChange(mode) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            Text(
                text = when {
                    // The caption tells the user which control hands the choice over: a tile stops
                    // following, and the switch starts it again.
                    followPhone -> "Following the phone's dark mode. Pick a look to stop following it."
                    else -> "Kept on this device. Turn on Follow the phone to hand the choice back to Android."
                },
                style = TabularTextStyles.metaStyle,
                color = RoomTheme.currentScheme().muted,
            )
        }
        // Dividers sit outside the padded Column, between the tiles block and each switch row.
        Divider()
        ToggleRow(
            title = "Follow the phone",
            subtitle = "Dark when the phone is in dark mode, light when it is not.",
            checked = followPhone,
            // Leaving System keeps the look the phone is showing right now.
            onCheckedChange = { follow ->
                onAppearanceChange(
                    when {
                        // Turning the switch on always sends System, whatever look is showing.
                        follow -> AppearanceMode.System
                        // Turning it off while the phone is dark sends Obsidian, and while it is
                        // light sends Daylight, so the screen does not change at that moment.
                        darkModeOn -> AppearanceMode.Obsidian
                        else -> AppearanceMode.Daylight
                    }
                )
            },
        )
        Divider()
        // enabledHint is false only for Daylight. In System mode it stays true, because the phone
        // may be dark and Obsidian's background may be in use. The switch still reports its
        // changes through onTrueBlackChange either way.
        ToggleRow(
            title = "True black on OLED",
            subtitle = "Drops Obsidian's background to pure black, which switches those pixels off.",
            checked = trueBlack,
            onCheckedChange = onTrueBlackChange,
            enabledHint = selectedAppearance != AppearanceMode.Daylight,
        )
    }
}

package app.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.preferences.AppearanceMode
import app.ui.LocalRoomPalette
import app.ui.RoomTheme

// What the theme rail ([ThemeModeRailContent]) names: the look it shows and changes, the modes it
// lists and the mark of the chosen one.

/** The look in use and the way to change it, as the rail reads it. */
typealias Selector = Look

/** The modes the rail lists: the toggle's cycle. */
val ThemeModes: List<AppearanceMode> get() = themes

/** The check mark of the chosen row; nothing for the others. */
@Composable
fun SelectedMark(nowMillis: Long, selected: Boolean) {
    if (selected) {
        Icon(Icons.Outlined.Check, "Selected", tint = RoomTheme.roomColorSet(LocalRoomPalette.current).inkSoft)
    }
}

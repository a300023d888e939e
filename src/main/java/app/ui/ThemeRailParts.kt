package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.preferences.AppearanceMode
import app.theme.Selector
import app.theme.themeModeIcon

/** Sets the look that a rail row picks. */
class ThemeController {
    fun select(selector: Selector, mode: AppearanceMode) = selector.onTheme(mode)
}

/** The icon of a look's row. */
@Composable
fun ThemeModeIcon(mode: AppearanceMode) {
    Icon(themeModeIcon(mode), null, tint = RoomTheme.roomColorSet(LocalRoomPalette.current).inkSoft)
}

package app.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.WbTwilight
import androidx.compose.ui.graphics.vector.ImageVector
import app.preferences.AppearanceMode

/** A signed-in account's state, as the repository reports it (`accountState()`). */
typealias SignedIn = app.dashboard.SignedIn

/** The icon of each appearance mode, as the look toggle shows it. */
object ModeIcons {
    fun icon(mode: AppearanceMode): ImageVector = when (mode) {
        AppearanceMode.System -> Icons.Outlined.BrightnessAuto
        AppearanceMode.Daylight -> Icons.Outlined.LightMode
        AppearanceMode.Obsidian -> Icons.Outlined.DarkMode
        AppearanceMode.Sunset -> Icons.Outlined.WbTwilight
    }
}

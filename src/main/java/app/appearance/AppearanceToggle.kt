package app.appearance

import app.preferences.AppearanceMode

/** The look toggle: the [current] mode and where a new pick goes. */
class AppearanceToggle(val current: AppearanceMode, val onChange: (AppearanceMode) -> Unit)

/**
 * The mode a tap on the look toggle steps to: System → Daylight → Obsidian → System. Sunset is
 * outside the cycle, so a tap from Sunset lands on System.
 */
fun nextAppearance(mode: AppearanceMode): AppearanceMode = when (mode) {
    AppearanceMode.System -> AppearanceMode.Daylight
    AppearanceMode.Daylight -> AppearanceMode.Obsidian
    AppearanceMode.Obsidian, AppearanceMode.Sunset -> AppearanceMode.System
}

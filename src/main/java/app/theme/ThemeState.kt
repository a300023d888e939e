package app.theme

import app.preferences.AppearanceMode

/**
 * The look in use on this phone and the way to change it, as the Look toggle and the Look section
 * read them through [LocalTheme].
 */
class ThemeState(val mode: AppearanceMode, val onTheme: (AppearanceMode) -> Unit)

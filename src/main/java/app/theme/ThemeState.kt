package app.theme

import app.preferences.AppearanceMode

/**
 * The look in use on this phone and the way to change it, as the Look toggle and the Look section
 * read them through [LocalTheme].
 */
class Look(val mode: AppearanceMode, val onTheme: (AppearanceMode) -> Unit)

/** The look under the name the theme selector uses. */
typealias ThemeState = Look

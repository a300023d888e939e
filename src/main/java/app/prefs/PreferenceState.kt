package app.prefs

/** An on/off preference as its row shows it; a tap asks for the opposite of [enabled]. */
data class PreferenceState(val enabled: Boolean)

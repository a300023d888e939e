package app.labels

import app.rewind.DisplayMode

/** The reading labels, as the Pulse's haptic report (`app.market2.AuthViewModel`) calls them. */
object Labels {
    /** How a reading of [state] from [source] is shown ([DisplayMode.from]). */
    @JvmStatic
    fun join(state: String?, source: String?): DisplayMode = DisplayMode.from(state, source)
}

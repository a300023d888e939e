package app.rewind

/**
 * How a reading is shown: [Provider] for a current provider read, [Held] for a stored board held
 * back, [Cached] for a kept copy, [Demo] for demo data.
 */
enum class DisplayMode {
    Provider,
    Held,
    Cached,
    Demo;

    companion object {
        /** The mode for a reading's [state] and [source]; a demo source wins over any state. */
        fun from(state: String?, source: String?): DisplayMode = when {
            state.equals("demo", ignoreCase = true) || source?.contains("demo", ignoreCase = true) == true -> Demo
            state.equals("held", ignoreCase = true) -> Held
            state.equals("cached", ignoreCase = true) -> Cached
            else -> Provider
        }

        /** The mode for a reading's [state] and [source], under the name the streak reads. */
        fun modeOf(state: String?, source: String?): DisplayMode = from(state, source)
    }
}

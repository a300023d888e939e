package app.rewind

/** The outcome of loading a stored board: [Read] or [Failed]. */
sealed interface PulseContent

package app.rewind

/** A board read that failed; [message] is the user-facing reason. */
data class Failed(val message: String) : PulseContent

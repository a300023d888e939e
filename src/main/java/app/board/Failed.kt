package app.board

/**
 * at fulfils TimestampedState, and message carries the failure text.
 */
data class Failed(override val at: Long, val message: String) : TimestampedState

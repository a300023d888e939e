package app.rewind

/** A stored [board] that was read successfully. */
data class Read(val board: StoredBoard) : PulseContent

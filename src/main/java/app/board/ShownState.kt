package app.board

import app.rewind.StoredBoard

internal data class Shown(
    val at: Long,
    val board: StoredBoard,
) : TimestampedState {
    /**
     * Exposes at as the TimestampedState timestamp.
     */
    override val timestamp: Long get() = at
}

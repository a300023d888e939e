/*
 * Pairs a stored board with the time it was shown, exposed as its timestamp.
 */
package app.board

import app.rewind.StoredBoard

data class Shown(
    val at: Long,
    val board: StoredBoard,
) : TimestampedState {
    override fun timestamp(): Long = at
}

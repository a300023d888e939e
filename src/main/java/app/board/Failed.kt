/*
 * Pairs a failure message with an at time, which timestamp() reports for TimestampedState.
 */
package app.board

data class Failed(val at: Long, val message: String) : TimestampedState {
    override fun timestamp(): Long = at
}

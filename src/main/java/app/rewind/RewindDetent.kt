package app.rewind

import java.time.Instant

/**
 * One click of the rewind scrub: the time it stands at (epoch millis), whether a reading is stored
 * there, and how it is shown.
 */
data class RewindDetent(
    val at: Long,
    val stored: Boolean,
    val kind: DisplayMode,
) {
    /** The same time under the name the board's callers read. */
    @JvmField
    val atMillis: Long = at

    /**
     * Reads at as epoch milliseconds, so 1_500 is 1.5 seconds past the epoch.
     */
    fun toInstant(): Instant = Instant.ofEpochMilli(at)

    /** The time as an [Instant] ([toInstant]), as the rewind semantics read it. */
    fun time(): Instant = toInstant()
}

package app.rewind

import java.time.Instant

/**
 * One click of the rewind scrub: the time it stands at (epoch millis), whether a reading is stored
 * there, and how it is shown.
 */
internal data class RewindDetent(
    val at: Long,
    val stored: Boolean,
    val kind: DisplayMode,
) {
    /**
     * Reads at as epoch milliseconds, so 1_500 is 1.5 seconds past the epoch.
     */
    fun toInstant(): Instant = Instant.ofEpochMilli(at)
}

package app.dashboard

import java.time.Instant

/**
 * One tape line; observedAt is optional, unlike the required at.
 */
data class TapeEntry(
    val id: String,
    val at: Instant,
    val line: String,
    val kind: TapeKind,
    val deepLink: String?,
    /** The upstream that produced this line, if known. */
    val provider: String?,
    val observedAt: Instant?,
    val freshness: Freshness,
) {
    /** When the line was written ([at]). */
    val timestamp: Instant get() = at

    /** The line's text ([line]), as the tape row reads it. */
    val title: String get() = line
}

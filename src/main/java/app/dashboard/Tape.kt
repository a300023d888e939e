/*
 * Groups tape entries with an optional since instant and a watched count.
 */
package app.dashboard

import java.time.Instant

data class Tape(
    val entries: List<TapeEntry>,
    val since: Instant?,
    val watchedCount: Int,
)

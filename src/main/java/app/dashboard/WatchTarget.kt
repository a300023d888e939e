/*
 * Holds one watched target on a chain, whether it is armed, and its last check time, which is null
 * when none is recorded; unread events default to zero.
 */
package app.dashboard

import java.time.Instant

data class WatchTarget(
    val id: String,
    val chain: String,
    val kind: String,
    val target: String,
    val label: String,
    val armed: Boolean,
    val lastCheckedAt: Instant?,
    val unreadEvents: Int = 0,
) {
    /** The watched address ([target]). */
    val address: String get() = target
}

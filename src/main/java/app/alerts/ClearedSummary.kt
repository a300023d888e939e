package app.alerts

import app.dashboard.TapeEntry
import java.time.Instant

/** The tape's recent entries, and since when the tape has been quiet (null when unknown). */
data class ClearedSummary(
    val items: List<TapeEntry>,
    val since: Instant?,
)

/** The recent entries under the name the tape's view model gives them. */
typealias RecentAlerts = ClearedSummary

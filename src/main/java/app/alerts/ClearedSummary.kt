package app.alerts

import app.dashboard.TapeEntry
import java.time.Instant

/**
 * The tape's recent entries, and since when the tape has been quiet (null when unknown). Its class
 * name is the one the compiled-form callers cast to (`app.board.DispatchLambda`'s kind 7, Java, which
 * sees no typealias); the Kotlin callers name it [ClearedSummary].
 */
data class AlertState(
    val items: List<TapeEntry>,
    val since: Instant?,
)

/** The tape's quiet summary under the name the tape's pieces give it. */
typealias ClearedSummary = AlertState

/** The recent entries under the name the tape's view model gives them. */
typealias RecentAlerts = AlertState

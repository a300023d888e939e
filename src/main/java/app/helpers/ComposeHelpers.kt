package app.helpers

import app.dashboard.PrismSnapshot
import app.quote.AlertResult
import app.quote.snapshotOrNull

/** The Pulse reading's helpers, as its haptic report (`app.market2.AuthViewModel`) calls them. */
object ComposeHelpers {
    /** The market snapshot that [result] carries, or null. */
    @JvmStatic
    fun findSnapshot(result: AlertResult): PrismSnapshot? = result.snapshotOrNull()
}

package app.model

import java.time.Instant

/*
 * The small models the sign-in screen's list items read.
 */

/** A saved case, as a case row lists it. */
typealias CaseSummary = app.dashboard.CaseFile

/** A held investigation, with its watch actions. */
typealias WatchedAsset = app.dashboard.WatchEntry

/** Opens a link that an item points at. */
fun interface LinkHandler {
    fun open(link: String)
}

/** When the user last looked: null before the first time. */
data class LookSummary(val lastSeenAt: Instant?)

/** One row of a rail card: its title and an optional second line. */
data class RailItem(val title: String, val meta: String?)

/** How much of the workspace's allowance is used. */
data class Usage(val quota: Quota)

/** [used] of [max] (no cap when null). */
data class Quota(val used: Int, val max: Int?)

/** The workspace, with its last sync (null before the first). */
data class Workspace(val lastSync: SyncRecord?)

/** A finished sync and when it ended. */
data class SyncRecord(val syncedAt: Instant)

package app.sync

import app.dashboard.SentinelEvent

/** Hands one collected Sentinel item to the repository's alert updater. */
internal class ItemCollector(
    private val repo: WorldRepository,
) {
    suspend fun collect(item: SentinelEvent) {
        // No filtering happens here; every item reaches updateAlert.
        repo.updateAlert(item)
    }
}

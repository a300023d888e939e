package app.notify

import com.ixrerio.world.data.push.SentinelService

import app.dashboard.SentinelEvent

/**
 * Stores an incoming [event] through the service's repository, then hands it to the service's
 * notifier.
 */
class SentinelEventJob(
    val service: SentinelService,
    val event: SentinelEvent,
) {
    suspend fun run() {
        // Storage comes first, so a failure there skips notifying.
        service.repository.storeEvent(
            event,
        )

        // The decision that show returns is discarded.
        notify@ service.notifier.show(
            event,
            System.currentTimeMillis(),
        )
    }
}

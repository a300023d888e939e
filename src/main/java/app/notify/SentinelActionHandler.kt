package app.notify

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ixrerio.world.data.push.SentinelActionReceiver

/**
 * The Read and Mute quick actions. Both mark the event read; Mute also silences the event's
 * channel for four hours. The notification is cancelled either way, and the pending broadcast
 * result is always finished.
 */
class SentinelActionHandler(
    val intent: Intent,
    val receiver: SentinelActionReceiver,
    val eventId: String,
    val context: Context,
    val pendingResult: BroadcastReceiver.PendingResult,
) {
    suspend fun handle() {
        try {
            val action = intent.action
            // Any other action skips both branches but still cancels the notification.
            if (action == "com.ixrerio.world.SENTINEL_READ") {
                receiver.repository.markRead(
                    eventId,
                )
            } else if (action == "com.ixrerio.world.SENTINEL_MUTE") {
                receiver.repository.markRead(
                    eventId,
                )

                val now = System.currentTimeMillis()
                val channel =
                    intent
                        .getStringExtra("channel")
                        ?.takeIf {
                                // A missing or unknown channel extra falls back to sentinel_watch.
                                it in
                                NotificationChannels.channelIds
                        } ?: "sentinel_watch"
                // Muted until now plus four hours: 4 × 60 × 60 × 1000 = 14,400,000 ms.
                receiver.store.muteChannel(
                    channel,
                    now +
                        4 *
                        60 *
                        60 *
                        1000L,
                    now,
                )
            }

            // Cancel the notification that triggered this action.
            val manager =
                context
                    .getSystemService(
                        NotificationManager::class.java,
                    )
            // Cancels the id that SentinelNotifier posted with, which is the event id's
            // hashCode().
            manager?.cancel(
                eventId
                    .hashCode(),
            )
        } finally {
            // Runs even if a step throws, so the broadcast result is always finished.
            pendingResult.finish()
        }
    }
}

/*
 * Registers the app's notification group and four channels with the system and reports which
 * channels the user has left on. createChannels gives each channel its own importance, vibration
 * and badge setting, takes its text from getChannelLabel and getChannelDescription, and puts all
 * four in one group. activeChannels reads the channels back by the ids in channelIds. Both return
 * early when NotificationManager is unavailable.
 */
package app.notify

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context

/**
 * The four sentinel notification channels. Critical and watched-target channels vibrate and show
 * a badge; market and digest channels do neither.
 */
object NotificationChannels {
    /**
     * These ids must match the ones created below, because activeChannels checks only these, and
     * SentinelActionHandler accepts a mute channel extra only if it appears in this list.
     */
    val channelIds =
        listOf(
            "sentinel_critical",
            "sentinel_watch",
            "sentinel_market",
            "sentinel_digest",
        )

    /** Creates the channel group and the four channels in it. */
    fun createChannels(context: Context) {
        // Without a manager nothing is created and no error is raised.
        val manager =
            context.getSystemService(
                NotificationManager::class.java,
            ) ?: return

        val group =
            NotificationChannelGroup(
                "ixrerio_sentinel",
                "Norvex Sentinel",
            )
        // The group is registered before any channel names it as its group.
        manager.createNotificationChannelGroup(
            group,
        )

        // Importance falls from HIGH here through DEFAULT and LOW to MIN for the digest channel.
        val critical =
            NotificationChannel(
                "sentinel_critical",
                getChannelLabel(
                    "sentinel_critical",
                ),
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description =
                    getChannelDescription(
                        "sentinel_critical",
                    )
                enableVibration(
                    true,
                )
                setShowBadge(
                    true,
                )
            }
        val watched =
            NotificationChannel(
                "sentinel_watch",
                getChannelLabel(
                    "sentinel_watch",
                ),
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply {
                description =
                    getChannelDescription(
                        "sentinel_watch",
                    )
                enableVibration(
                    true,
                )
                setShowBadge(
                    true,
                )
            }
        val market =
            NotificationChannel(
                "sentinel_market",
                getChannelLabel(
                    "sentinel_market",
                ),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description =
                    getChannelDescription(
                        "sentinel_market",
                    )
                enableVibration(
                    false,
                )
                setShowBadge(
                    false,
                )
            }
        val digest =
            NotificationChannel(
                "sentinel_digest",
                getChannelLabel(
                    "sentinel_digest",
                ),
                NotificationManager.IMPORTANCE_MIN,
            ).apply {
                description =
                    getChannelDescription(
                        "sentinel_digest",
                    )
                enableVibration(
                    false,
                )
                setShowBadge(
                    false,
                )
            }

        // Each channel gets the group id before it is created. Android allows creating a channel
        // whose id already exists and keeps the importance and other settings the user changed, so
        // SentinelNotifier can call this before every post.
        listOf(critical, watched, market, digest).forEach {
            it.group =
                "ixrerio_sentinel"
            manager.createNotificationChannel(
                it,
            )
        }
    }

    /** Channel ids whose system importance is not NONE. */
    fun activeChannels(context: Context): Set<String> {
        // Returns an empty set when the manager is unavailable.
        val manager =
            context.getSystemService(
                NotificationManager::class.java,
            ) ?: return emptySet()
        return channelIds
            .filter {
                val ch =
                    manager.getNotificationChannel(
                        it,
                    )
                // A channel that has not been created comes back null and counts as inactive, and
                // so does one the user set to NONE.
                ch != null &&
                    ch.importance !=
                    NotificationManager.IMPORTANCE_NONE
            }.toSet()
    }

    /**
     * An unknown id falls back to the id itself as the label.
     */
    fun getChannelLabel(channel: String): String = when (channel) {
            "sentinel_critical" -> "Critical"
            "sentinel_watch" -> "Watched targets"
            "sentinel_market" -> "Market regime"
            "sentinel_digest" -> "Morning digest"
            else -> channel
        }

    /**
     * An unknown id gets an empty description.
     */
    fun getChannelDescription(
        channel: String,
    ): String = when (channel) {
            "sentinel_critical" -> "Liquidation distance and daily-loss circuit breakers. Interrupts."
            "sentinel_watch" -> "A watched wallet moved, or a rule you set fired."
            "sentinel_market" -> "Regime changes and breadth flips. Silent, in the notification list only."
            "sentinel_digest" -> "One summary each morning. Silent."
            else -> ""
        }
}

/*
 * Decides whether a Sentinel event becomes a system notification and, if so, builds and posts it.
 * show takes one snapshot of the settings and asks channelState about the event's channel. Only on
 * Post does it make sure the channels exist, check that the app may notify, and build a
 * notification whose tap, Mute and Read actions all carry the event id. All visible text goes
 * through SourceAttribution.scrubSources first.
 */
package app.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.ixrerio.world.MainActivity

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ixrerio.world.R

import app.preferences.AppPreferences

import app.dashboard.SentinelEvent

import app.mapping.buildActionIntent
import app.mapping.ChannelState
import app.mapping.channelState

import kotlinx.coroutines.flow.first

import app.quote.SourceAttribution

/**
 * Turns a [SentinelEvent] into a notification when its channel is cleared for posting by the
 * current preferences.
 */
class SentinelNotifier(
    val context: Context,
    val preferences: AppPreferences,
) {
    /**
     * Posts [event] if [ChannelState.channelState] decides so for the current preferences at [now],
     * and returns that decision.
     */
    suspend fun show(
        event: SentinelEvent,
        now: Long,
    ): ChannelState {
        // first() reads the current settings once and does not collect later changes.
        val settings =
            preferences
                .settings
                .first()
        val state =
            channelState(
                event.channel,
                settings.pushChannels,
                settings.channelMutes,
                now,
            )
        if (state ==
            ChannelState.Post
        ) {
            NotificationChannels.createChannels(
                context,
            )
            // When the user has blocked the app's notifications, nothing is posted but Post is
            // still returned, so callers learn the decision and not the outcome.
            if (!NotificationManagerCompat.from(context)
                .areNotificationsEnabled()
            ) {
                Log.w(
                    "NorvexSentinel",
                    "Notifications are off for the app; event " + event.id + " is in the app only",
                )
                return state
            }

            // This is the same hash SentinelActionHandler passes to cancel, so Read and Mute
            // dismiss this notification.
            val notificationId =
                event.id
                    .hashCode()

            val openIntent =
                Intent(
                    context,
                    MainActivity::class
                        .java,
                ).apply {
                    action =
                        Intent.ACTION_VIEW
                    // Falls back to a fixed events URI when the event has no deep link.
                    data =
                        event.deepLink?.let {
                                link ->
                            Uri.parse(
                                link,
                            )
                        } ?: Uri.parse(
                            "norvex://events",
                        )
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            // Using notificationId as the request code gives each event its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of one that already exists, and Android 12
            // and later require FLAG_IMMUTABLE.
            val openPending =
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    openIntent,
                    PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT,
                )

            val isCritical =
                event.channel ==
                    "sentinel_critical"
            // The builder uses the event's channel as its channel id. On Android 8 and later the
            // notification shows only if that id is one of the channels createChannels just
            // registered.
            val builder =
                NotificationCompat.Builder(
                    context,
                    event.channel,
                ).apply {
                    setSmallIcon(R.drawable.ic_stat_sentinel)
                    setContentTitle(
                        SourceAttribution.scrubSources(
                            event.title,
                        ),
                    )
                    setContentText(
                        SourceAttribution.scrubSources(
                            event.body,
                        ),
                    )
                    setContentIntent(
                        openPending,
                    )
                    setAutoCancel(
                        true,
                    )
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    // These strings match the alarm and status category values in
                    // NotificationCompat.
                    setCategory(
                        if (isCritical) {
                            "alarm"
                        } else {
                            "status"
                        },
                    )
                    val scrubbedBody =
                        SourceAttribution.scrubSources(
                            event.body,
                        )
                    // Null or blank evidence is dropped. Body "Price fell" with evidence " " gives
                    // just "Price fell", while evidence "x" gives "Price fell", a blank line, then
                    // "Evidence: x".
                    val safeEvidence =
                        event.evidence
                            ?.takeIf {
                                    text ->
                                text
                                    .isNotBlank()
                            }?.let {
                                SourceAttribution.scrubSources(
                                    it,
                                )
                            }
                    val bigText =
                        StringBuilder()
                    bigText.append(
                        scrubbedBody,
                    )
                    if (safeEvidence !=
                        null
                    ) {
                        bigText.append(
                            "\n\nEvidence: ",
                        )
                        bigText.append(
                            safeEvidence,
                        )
                    }
                    val style =
                        NotificationCompat.BigTextStyle()
                    style.bigText(
                        bigText.toString(),
                    )
                    setStyle(
                        style,
                    )
                    // Icon 0 leaves each action without an icon, and the tap target and Open case
                    // share openPending.
                    addAction(
                        0,
                        "Open case",
                        openPending,
                    )
                    // The Mute and Read broadcasts carry the event id and channel, which
                    // SentinelActionHandler uses to mark the event read, mute the channel and
                    // cancel the notification.
                    addAction(
                        0,
                        "Mute 4h",
                        buildActionIntent(
                            context,
                            "com.ixrerio.world.SENTINEL_MUTE",
                            event.id,
                            event.channel,
                        ),
                    )
                    addAction(
                        0,
                        "Mark read",
                        buildActionIntent(
                            context,
                            "com.ixrerio.world.SENTINEL_READ",
                            event.id,
                            event.channel,
                        ),
                    )
                    // Set last so it replaces the default priority set above. On Android 8 and
                    // later the channel importance decides instead.
                    if (isCritical) {
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                    }
                }
            val manager =
                context
                    .getSystemService(
                        NotificationManager::class.java,
                    )
            // If the manager is unavailable the notification is skipped without an error, and
            // state is still returned.
            manager?.notify(
                notificationId,
                builder
                    .build(),
            )
        }
        return state
    }
}

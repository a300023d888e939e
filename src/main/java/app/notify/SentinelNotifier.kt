package app.notify

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.ixrerio.world.MainActivity

import J1.l_2
import J1.n_2
import J1.r_2

import app.preferences.AppPreferences

import app.dashboard.SentinelEvent

import app.mapping.ActionIntents
import app.mapping.ChannelState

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
    ): DeliveryDecision {
        // Takes one preferences snapshot, so later changes do not affect this call.
        val settings =
            preferences
                .dataFlow
                .first()
        val state =
            ChannelState.channelState(
                event.channel,
                settings.pushChannels,
                settings.channelMutes,
                now,
            )
        // Only Post leads to posting. Any other decision is returned unchanged.
        if (state ==
            DeliveryDecision.Post
        ) {
            // Recreated on every post so that the event's channel exists before notify.
            NotificationChannels.createChannels(
                context,
            )
            // When app notifications are off, Post is still returned but nothing is shown.
            if (!r_2(context)
                .a
                .areNotificationsEnabled()
            ) {
                Log.w(
                    "NorvexSentinel",
                    "Notifications are off for the app; event " + event.id + " is in the app only",
                )
                return state
            }

            // The Read and Mute handler cancels this same hash. An event with an equal id replaces
            // the earlier notification.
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
            // The request code is the notification id, so distinct events keep separate
            // PendingIntents. UPDATE_CURRENT refreshes the intent for a repeated id.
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
            val builder =
                n_2(
                    context,
                    event.channel,
                ).apply {
                    l()
                    h(
                        SourceAttribution.scrubSources(
                            event.title,
                        ),
                    )
                    g(
                        SourceAttribution.scrubSources(
                            event.body,
                        ),
                    )
                    f(
                        openPending,
                    )
                    d(
                        true,
                    )
                    i()
                    e(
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
                    // Blank evidence is dropped, so no empty Evidence line is added.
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
                    // For example, body "A" with evidence "B" becomes "A\n\nEvidence: B".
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
                        l_2()
                    style.c(
                        bigText.toString(),
                    )
                    m(
                        style,
                    )
                    a(
                        0,
                        openPending,
                        "Open case",
                    )
                    a(
                        0,
                        ActionIntents.buildActionIntent(
                            context,
                            "com.ixrerio.world.SENTINEL_MUTE",
                            event.id,
                            event.channel,
                        ),
                        "Mute 4h",
                    )
                    a(
                        0,
                        ActionIntents.buildActionIntent(
                            context,
                            "com.ixrerio.world.SENTINEL_READ",
                            event.id,
                            event.channel,
                        ),
                        "Mark read",
                    )
                    if (isCritical) {
                        k()
                    }
                }
            val manager =
                context
                    .getSystemService(
                        NotificationManager::class.java,
                    )
            // Without a NotificationManager, nothing is posted but Post is still returned.
            manager?.notify(
                notificationId,
                builder
                    .b(),
            )
        }
        return state
    }
}

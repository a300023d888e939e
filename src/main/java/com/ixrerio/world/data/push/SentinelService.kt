/*
 * Firebase messaging service that turns a data push into a SentinelEvent and runs a
 * SentinelEventJob for it on an IO coroutine. A push is dropped unless a session ciphertext is
 * stored and the payload has a non-blank title. Token refreshes are handed to OnboardingState
 * inside the same scope.
 */
package com.ixrerio.world.data.push

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import app.dashboard.SentinelEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.preferences.SecureSessionManager
import app.notify.OnboardingState
import app.notify.SentinelNotifier
import app.notify.NotificationChannels
import app.notify.SentinelEventJob
import app.sync.WorldRepository
import java.time.Instant
import java.util.UUID

/** Receives sentinel pushes and new messaging tokens. */
@AndroidEntryPoint
class SentinelService : Hilt_SentinelService() {

    @Inject lateinit var repository: WorldRepository
    @Inject lateinit var sessionStore: SecureSessionManager
    @Inject lateinit var notifier: SentinelNotifier

    /** Runs the work started by [onMessageReceived] and [onNewToken]. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data

        // A push is shown only while a session is stored.
        val authStore = repository.sessionStore.store
        // Reads under the store's lock, so this check cannot interleave with other code that
        // synchronizes on the same object; any stored ciphertext counts as enrolled.
        val enrolled =
            synchronized(authStore) {
                authStore.preferences.sharedPrefs.getString("ciphertext", null) != null
            }

        // One timestamp, taken on arrival, becomes the event's raisedAt.
        val now = Instant.now()
        // A title of "  " or no title at all both yield null, because isNotBlank gives false or
        // the null safe call gives null, and null == true is false.
        val event =
            if (enrolled && data["title"]?.isNotBlank() == true) {
                SentinelEvent(
                    id = data["eventId"].orEmpty().ifBlank { UUID.randomUUID().toString() },
                    watchId = data["ruleId"],
                    channel = data["channel"]?.takeIf(NotificationChannels.channelIds::contains) ?: "sentinel_watch",
                    title = data["title"].orEmpty(),
                    body = data["body"].orEmpty(),
                    evidence = data["evidence"],
                    deepLink = data["deepLink"],
                    raisedAt = now,
                    read = false,
                )
            } else {
                null
            }
        if (event == null) {
            Log.w("IxrerioSentinel", "Push dropped: no stored session, or no title")
            return
        }

        // Launching lets the callback return at once while the job runs on the IO dispatcher.
        scope.launch {
            SentinelEventJob(
                service = this@SentinelService,
                event = event,
            ).run()
        }
    }

    override fun onNewToken(token: String) {
        scope.launch {
            // The new token is passed as key, and the launched coroutine's scope is handed to
            // invoke.
            OnboardingState(
                service = this@SentinelService,
                key = token,
            ).invoke(this)
        }
    }
}

/*
 * Firebase token stand-in. Not part of the app: the tests and the start put it in place of Firebase
 * Cloud Messaging's token service, which needs Google Play services and a Firebase project.
 *
 * What it does: a Robolectric shadow of FirebaseMessaging. getInstance hands out one messaging
 * object; getToken answers with this device's current token, making one ("stand-in-token-<n>")
 * when there is none; deleteToken forgets it, so the next getToken makes a new one.
 * FirebaseTokenStandIn.rotate() makes a new token and returns it, for a test or the start to hand to
 * the messaging service's onNewToken, as Firebase does when a token changes.
 *
 * What it does not do: no messages are delivered (a test delivers one by calling the service's
 * onMessageReceived with a RemoteMessage), no topics, no auto-init or delivery metrics.
 *
 * Use: register the shadow (robolectric.properties `shadows=` or @Config(shadows = [...])):
 * stubs.device.ShadowFirebaseMessaging.
 */
package stubs.device

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** This device's messaging token. */
object FirebaseTokenStandIn {
    private var issued = 0

    /** The current token, or null when none was made or it was deleted. */
    @Volatile var token: String? = null
        private set

    /** Every token deleted so far, oldest first. */
    val deleted = mutableListOf<String>()

    /** Makes a new token and returns it. */
    @Synchronized
    fun rotate(): String {
        issued += 1
        return "stand-in-token-$issued".also { token = it }
    }

    @Synchronized
    internal fun current(): String = token ?: rotate()

    @Synchronized
    internal fun delete() {
        token?.let { deleted += it }
        token = null
    }

    /** Forgets every token (between tests). */
    @Synchronized
    fun reset() {
        issued = 0
        token = null
        deleted.clear()
    }
}

@Implements(value = FirebaseMessaging::class, isInAndroidSdk = false)
class ShadowFirebaseMessaging {
    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(FirebaseTokenStandIn.current())

    @Implementation
    fun deleteToken(): Task<Void> {
        FirebaseTokenStandIn.delete()
        return Tasks.forResult(null)
    }

    companion object {
        private val messaging by lazy { BlankInstance.shadowedBy(FirebaseMessaging::class.java, ShadowFirebaseMessaging()) }

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = messaging
    }
}

package app.notify

import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging

import java.util.concurrent.CancellationException

import kotlinx.coroutines.tasks.await

/**
 * Deletes this device's FCM token. Cancellation is rethrown; any other failure is logged.
 */
object PushTokenRemover {
    suspend fun deletePushToken() {
        try {
            FirebaseMessaging.getInstance().deleteToken().await()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            Log.w("NorvexSentinel", "Could not delete the push token on sign-out", cause)
        }
    }
}

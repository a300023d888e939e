/*
 * Builds the SessionCipher that keeps the signed-in session in private shared preferences, and
 * saves sessions into it. saveSession holds the store's own monitor while it encodes, chooses a
 * seal by device security, writes and sets the cache. A load on the same store, which is
 * synchronized on that object, therefore never sees a half-finished save.
 */
package app.preferences

import android.app.KeyguardManager
import android.content.Context
import app.dashboard.UserSession
import app.security.AuthClient
import app.storage.SharedPreferencesWrapper
import app.platform.ValueProvider
import kotlinx.serialization.json.Json

class SecureSessionManager(context: Context, json: Json) {

    val store =
        SessionCipher(
            AuthClient().apply {
                sessionFileName = "ixrerio_native_session_v2"
                deviceKeyName = "ixrerio_native_session_device_v1"
                keyguard = context.getSystemService(KeyguardManager::class.java)
                lockPolicy = lazy(ValueProvider(3))
            },
            SharedPreferencesWrapper(
                11,
                context.getSharedPreferences("ixrerio_secure_session", Context.MODE_PRIVATE)
            ),
            json,
        )

    /** The session's cipher store, under the names its readers use. */
    val vault: SessionCipher get() = store
    val cipher: SessionCipher get() = store
    val database: SessionCipher get() = store

    fun saveSession(session: UserSession) {
        synchronized(store) {
            val payload = store.encodeSession(session)

            // Without a secure lock screen the session is sealed with the device key.
            if (!store.keyManager.isDeviceSecure()) {
                val seal = NoAccount.DeviceKey
                store.writeSeal(store.encryptWith(seal, payload), seal)
                store.cachedSession = session
                return
            }

            // If encryptWithFallback throws, including UnlockRequiredException, nothing is written
            // and the cache keeps its old value.
            store.writeSeal(store.encryptWithFallback(session, payload), NoAccount.DeviceLock)

            runCatching { store.keyManager.delete(NoAccount.DeviceKey) }
            store.cachedSession = session
        }
    }
}

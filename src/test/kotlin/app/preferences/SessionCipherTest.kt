package app.preferences

import android.app.KeyguardManager
import android.content.Context
import app.dashboard.UserSession
import app.net.AppNetwork
import app.security.AuthClient
import app.storage.SharedPreferencesWrapper
import java.security.KeyStore
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.KeystoreStandIn
import stubs.keystore.StandInProvider

@RunWith(RobolectricTestRunner::class)
class SessionCipherTest {
    private val context = RuntimeEnvironment.getApplication()
    private val session = UserSession("u1", "Ada", "ada@example.com", "free", "secret-token")

    /** The store as SecureSessionManager wires it (same aliases, keyguard, keystore and preferences file). */
    private fun store() = SessionCipher(
        AuthClient().apply {
            sessionFileName = "ixrerio_native_session_v2"
            deviceKeyName = "ixrerio_native_session_device_v1"
            keyguard = context.getSystemService(KeyguardManager::class.java)
            lockPolicy = lazy { KeyStore.getInstance("AndroidKeyStore").apply { load(null) } }
        },
        SharedPreferencesWrapper(11, context.getSharedPreferences("ixrerio_secure_session", Context.MODE_PRIVATE)),
        AppNetwork.json,
    )

    @Before
    fun keystore() {
        // Robolectric lists BouncyCastle ahead of a provider added later; its AES/GCM fails first on the stand-in's
        // keys and that failure hides the keystore's own errors, so the stand-in goes just before it.
        Security.removeProvider(KeystoreStandIn.NAME)
        Security.insertProviderAt(StandInProvider(), Security.getProviders().indexOfFirst { it.name == "BC" } + 1)
        KeystoreStandIn.reset()
    }

    @Test
    fun aSessionSealedWithTheDeviceKeyOpensInANewStore() {
        val writer = store()
        writer.writeSeal(writer.encryptWith(NoAccount.DeviceKey, writer.encodeSession(session)), NoAccount.DeviceKey)
        val stored = context.getSharedPreferences("ixrerio_secure_session", Context.MODE_PRIVATE).all
        assertEquals(setOf("ciphertext", "iv", "seal"), stored.keys)
        assertFalse(stored.values.any { "secret-token" in it.toString() })

        val reader = store()
        assertEquals(NoAccount.DeviceKey, reader.currentSeal())
        assertEquals(AvailableSession(session), reader.load(prune = true))
    }

    @Test
    fun aLockSealNeedsARecentUnlock() {
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val writer = store()
        val payload = writer.encodeSession(session)
        KeystoreStandIn.unlocked = false
        assertEquals(session, assertThrows(UnlockRequiredException::class.java) { writer.encryptWithFallback(session, payload) }.session)
        assertNull(writer.currentSeal())

        KeystoreStandIn.unlocked = true
        writer.writeSeal(writer.encryptWithFallback(session, payload), NoAccount.DeviceLock)
        KeystoreStandIn.unlocked = false
        // Locked: the sealed session waits for the unlock and is kept.
        assertEquals(ReadReceipt.Pending, store().load(prune = true))
        assertEquals(NoAccount.DeviceLock, store().currentSeal())
        KeystoreStandIn.unlocked = true
        assertEquals(AvailableSession(session), store().load(prune = true))
    }

    @Test
    fun anInvalidatedLockKeyIsReplacedOrItsSessionDropped() {
        val writer = store()
        val payload = writer.encodeSession(session)
        writer.writeSeal(writer.encryptWithFallback(session, payload), NoAccount.DeviceLock)
        KeystoreStandIn.invalidateAuthKeys()
        assertEquals(ReadReceipt.None, store().load(prune = false))
        assertEquals(NoAccount.DeviceLock, store().currentSeal())
        // Sealing again over the invalidated key makes a new one.
        writer.writeSeal(writer.encryptWithFallback(session, payload), NoAccount.DeviceLock)
        assertEquals(AvailableSession(session), store().load(prune = false))

        KeystoreStandIn.invalidateAuthKeys()
        assertEquals(ReadReceipt.None, store().load(prune = true))
        assertNull(store().currentSeal())
    }
}

package app.security

import android.app.KeyguardManager
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.preferences.NoAccount
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * The AES keys that seal the stored session, kept in the Android Keystore: the lock key
 * ([NoAccount.DeviceLock], usable only for a short while after the person unlocked the phone) and
 * the device key ([NoAccount.DeviceKey], for phones without a secure lock screen).
 */
class AuthClient {
    /** Keystore alias of the lock key. */
    var sessionFileName: String = ""

    /** Keystore alias of the device key. */
    var deviceKeyName: String = ""

    var keyguard: KeyguardManager? = null

    /** The loaded Android Keystore, opened on first use. */
    var lockPolicy: Lazy<Any?> = lazy { null }

    /** True when the phone has a PIN, pattern, password or biometric lock. */
    fun isDeviceSecure(): Boolean = keyguard?.isDeviceSecure == true

    /** True when a screen lock is present, so a session can be sealed behind it. */
    fun isPresent(): Boolean = isDeviceSecure()

    /** Removes the key for [seal] (the name the seal migration uses for [delete]). */
    fun remove(seal: NoAccount) = delete(seal)

    /** True when the Android Keystore can be opened. */
    fun isAvailable(): Boolean = runCatching { lockPolicy.value is KeyStore }.getOrDefault(false)

    /**
     * The key for [seal], or null when it doesn't exist and [allowCreate] is false. A new lock key
     * needs the person to have authenticated within the last [UNLOCK_WINDOW_SECONDS] to be used.
     */
    fun keyFor(seal: NoAccount, allowCreate: Boolean): SecretKey? {
        val keyStore = lockPolicy.value as KeyStore
        val alias = aliasOf(seal)
        (keyStore.getKey(alias, null) as SecretKey?)?.let { return it }
        if (!allowCreate) return null
        val spec = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
        if (seal == NoAccount.DeviceLock) {
            spec.setUserAuthenticationRequired(true)
                .setUserAuthenticationParameters(
                    UNLOCK_WINDOW_SECONDS,
                    KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL,
                )
        }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE)
        generator.init(spec.build())
        return generator.generateKey()
    }

    /** Removes the key for [seal]; removing a key that doesn't exist does nothing. */
    fun delete(seal: NoAccount) {
        (lockPolicy.value as KeyStore).deleteEntry(aliasOf(seal))
    }

    private fun aliasOf(seal: NoAccount): String = when (seal) {
        NoAccount.DeviceLock -> sessionFileName
        NoAccount.DeviceKey -> deviceKeyName
    }

    companion object {
        private const val KEYSTORE = "AndroidKeyStore"
        private const val UNLOCK_WINDOW_SECONDS = 30
    }
}

/*
 * Encrypts the serialized session with AES-GCM under a key from the AuthClient and keeps the
 * Base64 ciphertext, IV and a seal tag in shared preferences, with a copy cached in memory.
 * Writers encode a session, encrypt it with encryptWith or encryptWithFallback, then persist the
 * map with writeSeal; load reverses these steps and reports the outcome as a ReadReceipt. clear,
 * writeSeal, load, currentSeal and encryptWithFallback are synchronized on this instance. With
 * prune set, load wipes storage and keys when stored data is unreadable.
 */
package app.preferences

import app.dashboard.UserSession
import app.security.AuthClient
import app.storage.SharedPreferencesWrapper
import com.ixrerio.world.data.store.StoredSession
import kotlinx.serialization.json.Json
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class SessionCipher(
        val keyManager: AuthClient,
        val preferences: SharedPreferencesWrapper,
        val json: Json,
) {
    /**
     * load returns this before it touches storage; saveSession and pruning loads set it, and clear
     * resets it.
     */
    var cachedSession: UserSession? = null

    @Synchronized
    fun clear() {
        cachedSession = null
        // Clears every entry in this preferences file, not only the session keys, then deletes
        // both keys and ignores any failure to do so.
        preferences.sharedPrefs.edit().clear().apply()
        runCatching { keyManager.delete(NoAccount.DeviceLock) }
        runCatching { keyManager.delete(NoAccount.DeviceKey) }
    }

    @Synchronized
    fun writeSeal(values: Map<String, String>, seal: NoAccount) {
        val sealName = when (seal) {
            NoAccount.DeviceLock -> "lock"
            NoAccount.DeviceKey -> "device"
        }
        // The seal tag tells load which key to ask for. A failed writeAll becomes an exception, so
        // the caller's cache update is never reached.
        if (!preferences.writeAll(values + ("seal" to sealName))) {
            throw IllegalStateException("The session could not be saved on this phone.")
        }
    }

    fun decodeSession(bytes: ByteArray): UserSession {
        val stored = json.decodeFromString(StoredSession.serializer(), String(bytes, Charsets.UTF_8))
        return UserSession(
                id = stored.id,
                name = stored.name,
                email = stored.email,
                role = stored.role,
                accessToken = stored.accessToken
        )
    }

    fun encodeSession(session: UserSession): ByteArray {
        val stored = StoredSession(session.id, session.name, session.email, session.role, session.accessToken)
        return json.encodeToString(StoredSession.serializer(), stored).toByteArray(Charsets.UTF_8)
    }

    @Synchronized
    fun load(prune: Boolean): ReadReceipt {
        val manager = keyManager
        cachedSession?.let {
            return AvailableSession(session = it)
        }

        val sharedPrefs = preferences.sharedPrefs
        // A missing ciphertext or iv means nothing is stored, and nothing is pruned. Any seal
        // other than "device", including none, is read as DeviceLock.
        val ciphertext = sharedPrefs.getString("ciphertext", null) ?: return ReadReceipt.None
        val iv = sharedPrefs.getString("iv", null) ?: return ReadReceipt.None
        val seal = sharedPrefs.getString("seal", null)
        val sealed = if (seal == "device") NoAccount.DeviceKey else NoAccount.DeviceLock

        val payload: Pair<ByteArray, ByteArray> =
                runCatching {
                    val decodedPayload = base64Decoder.decode(ciphertext)
                    val decodedIv = base64Decoder.decode(iv)
                    decodedPayload to decodedIv
                }
                        .getOrElse {
                            if (prune) {
                                clear()
                            }
                            return ReadReceipt.None
                        }

        val payloadBytes: ByteArray
        try {
            // allowCreate=false stops a read from creating a new key, which could not decrypt the
            // existing ciphertext anyway.
            val key = manager.keyFor(sealed, allowCreate = false)
                    ?: run {
                        if (prune) {
                            clear()
                        }
                        return ReadReceipt.None
                    }

            // The IV and the 128-bit tag must match what encryptWith produced; doFinal verifies
            // the tag.
            val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_BITS, payload.second)) }

            payloadBytes = cipher.doFinal(payload.first)
        } catch (e: Exception) {
            when {
                hasCauseNamed("KeyPermanentlyInvalidatedException", e) -> {
                    if (prune) {
                        clear()
                    }
                }

                hasCauseNamed("UserNotAuthenticatedException", e) -> {
                    // On a secure device this returns Pending and keeps the data so the caller can
                    // ask for an unlock. Otherwise it is handled like a reset cause.
                    if (manager.isDeviceSecure()) return ReadReceipt.Pending
                    if (prune) {
                        clear()
                    }
                }

                hasCauseNamed("AEADBadTagException", e) -> {
                    if (prune) {
                        clear()
                    }
                }

                RESET_CAUSES.any { hasCauseNamed(it, e) } -> {
                    if (prune) {
                        clear()
                    }
                }

                else -> return ReadReceipt.Unknown
            }
            // Every matched branch ends as None; only unmatched errors return Unknown.
            return ReadReceipt.None
        }

        // Ciphertext that decrypts but does not parse as StoredSession is pruned as well.
        val session = runCatching { decodeSession(payloadBytes) }
                .getOrElse {
                    if (prune) {
                        clear()
                    }
                    return ReadReceipt.None
                }

        // A non-pruning load returns the session without caching it.
        if (prune) {
            cachedSession = session
        }
        return AvailableSession(session = session)
    }

    /** Reads the stored session, as [load] does; the regime worker calls it under this name. */
    fun open(prune: Boolean): ReadReceipt = load(prune)

    /** This store, as the view model reads it (`vault.storage`). */
    val storage: SessionCipher get() = this

    /** The seal of the stored session; null when none is stored. */
    fun lockType(): NoAccount? = currentSeal()

    @Synchronized
    fun currentSeal(): NoAccount? {
        if (preferences.readRaw("ciphertext") == null) {
            return null
        }
        return when (preferences.sharedPrefs.getString("seal", null)) {
            "device" -> NoAccount.DeviceKey
            else -> NoAccount.DeviceLock
        }
    }

    @Synchronized
    fun encryptWithFallback(session: UserSession, payload: ByteArray): Map<String, String> {
        // Example: when the stored seal is DeviceKey or absent, any failure that is not an auth
        // error deletes the lock key and retries once with a newly created key. An auth error on
        // either attempt becomes UnlockRequiredException carrying the session.
        try {
            return encryptWith(NoAccount.DeviceLock, payload)
        } catch (e: Exception) {
            if (hasCauseNamed("UserNotAuthenticatedException", e)) {
                throw UnlockRequiredException(session)
            }
            // An existing lock seal is only replaced when its key was invalidated.
            if (currentSeal() == NoAccount.DeviceLock && !hasCauseNamed("KeyPermanentlyInvalidatedException", e)) {
                throw e
            }
            keyManager.delete(NoAccount.DeviceLock)
            try {
                return encryptWith(NoAccount.DeviceLock, payload)
            } catch (retryError: Exception) {
                if (hasCauseNamed("UserNotAuthenticatedException", retryError)) {
                    throw UnlockRequiredException(session)
                }
                throw retryError
            }
        }
    }

    fun encryptWith(sealed: NoAccount, payload: ByteArray): Map<String, String> {
        val key = keyManager.keyFor(sealed, allowCreate = true)
            ?: error("No key for $sealed.")
        // Initializing for encryption without parameters makes the provider generate a fresh IV,
        // which is read back from cipher.iv. Unlike load, keyFor may create the key here.
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val ciphertext = cipher.doFinal(payload)
        return mapOf(
            "ciphertext" to base64Encoder.encodeToString(ciphertext),
            "iv" to base64Encoder.encodeToString(cipher.iv),
        )
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val GCM_TAG_BITS = 128

        /**
         * These are exception simple names that lead load to prune, matched anywhere in the cause
         * chain.
         */
        val RESET_CAUSES = listOf(
                "InvalidAlgorithmParameterException",
                "IllegalBlockSizeException",
                "IllegalArgumentException",
                "InvalidKeyException",
        )
        val base64Encoder: Base64.Encoder = Base64.getEncoder()
        val base64Decoder: Base64.Decoder = Base64.getDecoder()

        /**
         * Walks from exception through each cause until null. Matching is by simpleName, so a
         * class in any package with that name counts.
         */
        fun hasCauseNamed(name: String, exception: Exception): Boolean =
                generateSequence<Throwable>(exception) { it.cause }
                        .any { throwable -> throwable.javaClass.simpleName == name }
    }
}

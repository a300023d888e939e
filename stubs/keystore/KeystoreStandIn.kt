/*
 * Android Keystore stand-in. Not part of the app: Robolectric has no Android Keystore, so the tests
 * and the start command install this plain JCA provider under the name "AndroidKeyStore" before the
 * app opens its sealed session (app.security.AuthClient, app.preferences.SessionCipher).
 *
 * What it does: a KeyStore of type "AndroidKeyStore" that holds AES keys in memory, a KeyGenerator
 * ("AES") that takes the app's KeyGenParameterSpec, and an "AES/GCM/NoPadding" Cipher that accepts
 * only these keys and does the real AES-GCM through the JDK. A key made with user authentication
 * (or an unlocked device) required works only while the stand-in phone counts as unlocked
 * (KeystoreStandIn.unlocked); otherwise the cipher throws UserNotAuthenticatedException, as the
 * real keystore does. invalidateAuthKeys() makes those keys permanently invalid
 * (KeyPermanentlyInvalidatedException), as removing the screen lock does on a phone.
 *
 * What it does not do: no hardware backing, no persistence beyond the process, no certificates or
 * attestation, no other algorithms or purposes.
 *
 * Use: KeystoreStandIn.install() (safe to call again); reset() drops every key and unlocks.
 */
package stubs.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.UserNotAuthenticatedException
import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGeneratorSpi
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object KeystoreStandIn {
    const val NAME = "AndroidKeyStore"

    /** Whether the stand-in phone counts as recently unlocked by its person. */
    @Volatile
    var unlocked: Boolean = true

    internal val entries = ConcurrentHashMap<String, StandInKey>()

    /** Registers the provider once per process. */
    @Synchronized
    fun install() {
        if (Security.getProvider(NAME) == null) Security.insertProviderAt(StandInProvider(), 1)
    }

    /** Drops every key and counts the phone as unlocked again. */
    fun reset() {
        entries.clear()
        unlocked = true
    }

    /** Makes every key that needs authentication permanently unusable. */
    fun invalidateAuthKeys() {
        entries.values.filter { it.authRequired }.forEach { it.invalidated = true }
    }
}

/** A key held by the stand-in; like a real keystore key it never shows its bytes. */
class StandInKey internal constructor(internal val raw: ByteArray, internal val authRequired: Boolean) : SecretKey {
    @Volatile
    internal var invalidated: Boolean = false

    override fun getAlgorithm(): String = "AES"

    override fun getFormat(): String? = null

    override fun getEncoded(): ByteArray? = null
}

class StandInProvider : Provider(KeystoreStandIn.NAME, "1.0", "Android Keystore stand-in for tests (in memory)") {
    init {
        putService(StandInService(this, "KeyStore", KeystoreStandIn.NAME, emptyMap()) { StandInKeyStoreSpi() })
        putService(StandInService(this, "KeyGenerator", "AES", emptyMap()) { StandInKeyGeneratorSpi() })
        putService(
            StandInService(this, "Cipher", "AES/GCM/NoPadding", mapOf("SupportedKeyClasses" to StandInKey::class.java.name)) {
                StandInCipherSpi()
            },
        )
    }

    private class StandInService(
        provider: Provider,
        type: String,
        algorithm: String,
        attributes: Map<String, String>,
        private val create: () -> Any,
    ) : Service(provider, type, algorithm, StandInService::class.java.name, null, attributes) {
        override fun newInstance(constructorParameter: Any?): Any = create()
    }
}

class StandInKeyStoreSpi : KeyStoreSpi() {
    private val entries get() = KeystoreStandIn.entries

    override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]

    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

    override fun engineGetCertificate(alias: String): Certificate? = null

    override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null

    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        entries[alias] = key as? StandInKey ?: throw KeyStoreException("Only keys made by the stand-in's KeyGenerator can be stored")
    }

    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
        throw KeyStoreException("Encoded keys are not supported")
    }

    override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
        throw KeyStoreException("Certificates are not supported")
    }

    override fun engineDeleteEntry(alias: String) {
        entries.remove(alias)
    }

    override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())

    override fun engineContainsAlias(alias: String): Boolean = entries.containsKey(alias)

    override fun engineSize(): Int = entries.size

    override fun engineIsKeyEntry(alias: String): Boolean = entries.containsKey(alias)

    override fun engineIsCertificateEntry(alias: String): Boolean = false

    override fun engineGetCertificateAlias(cert: Certificate): String? = null

    override fun engineStore(stream: OutputStream?, password: CharArray?) {
        throw UnsupportedOperationException("The stand-in keystore is not stored")
    }

    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
}

class StandInKeyGeneratorSpi : KeyGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null

    override fun engineInit(random: SecureRandom?) {
        throw UnsupportedOperationException("A KeyGenParameterSpec is required")
    }

    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("A KeyGenParameterSpec is required")
    }

    override fun engineInit(keysize: Int, random: SecureRandom?) {
        throw UnsupportedOperationException("A KeyGenParameterSpec is required")
    }

    override fun engineGenerateKey(): SecretKey {
        val s = spec ?: throw IllegalStateException("Not initialized")
        val bits = if (s.keySize > 0) s.keySize else 256
        val raw = ByteArray(bits / 8).also { SecureRandom().nextBytes(it) }
        val key = StandInKey(raw, s.isUserAuthenticationRequired || s.isUnlockedDeviceRequired)
        KeystoreStandIn.entries[s.keystoreAlias] = key
        return key
    }
}

class StandInCipherSpi : CipherSpi() {
    // The stand-in is the first provider, so the plain AES it does the work with is asked of the others.
    private val delegate: Cipher = Cipher.getInstance(
        "AES/GCM/NoPadding",
        Security.getProviders("Cipher.AES/GCM/NoPadding").first { it.name != KeystoreStandIn.NAME },
    )

    override fun engineSetMode(mode: String) {
        if (!mode.equals("GCM", ignoreCase = true)) throw NoSuchAlgorithmException(mode)
    }

    override fun engineSetPadding(padding: String) {
        if (!padding.equals("NoPadding", ignoreCase = true)) throw NoSuchPaddingException(padding)
    }

    override fun engineGetBlockSize(): Int = 16

    override fun engineGetOutputSize(inputLen: Int): Int = delegate.getOutputSize(inputLen)

    override fun engineGetIV(): ByteArray? = delegate.iv

    override fun engineGetParameters(): AlgorithmParameters? = delegate.parameters

    override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) {
        delegate.init(opmode, open(key), random ?: SecureRandom())
    }

    override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) {
        delegate.init(opmode, open(key), params, random ?: SecureRandom())
    }

    override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) {
        delegate.init(opmode, open(key), params, random ?: SecureRandom())
    }

    override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int): ByteArray? =
        delegate.update(input, inputOffset, inputLen)

    override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int): Int =
        delegate.update(input, inputOffset, inputLen, output, outputOffset)

    override fun engineUpdateAAD(src: ByteArray, offset: Int, len: Int) {
        delegate.updateAAD(src, offset, len)
    }

    override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int): ByteArray =
        if (input == null) delegate.doFinal() else delegate.doFinal(input, inputOffset, inputLen)

    override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int): Int =
        delegate.doFinal(input ?: ByteArray(0), inputOffset, inputLen, output, outputOffset)

    /** The key's bytes, or the error the real keystore gives for a key that can't be used now. */
    private fun open(key: Key): SecretKeySpec {
        val standIn = key as? StandInKey ?: throw InvalidKeyException("Not a key of the stand-in keystore")
        if (standIn.invalidated) throw KeyPermanentlyInvalidatedException()
        if (standIn.authRequired && !KeystoreStandIn.unlocked) throw UserNotAuthenticatedException("User not authenticated")
        return SecretKeySpec(standIn.raw, "AES")
    }
}

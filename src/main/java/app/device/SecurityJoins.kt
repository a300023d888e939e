package app.device

import app.preferences.ProtectionMode
import app.preferences.SecureSessionManager
import app.preferences.SessionCipher
import app.security.AuthClient
import app.sync.WorldRepository

/*
 * The key store as the security settings read it: `appViewModel.vault.keys.store`, its `keystore`
 * and `protectionMode()`.
 */

/** Where the session's keys are kept ([WorldRepository.sessionStore]). */
internal val WorldRepository.keys: SecureSessionManager get() = sessionStore

/** The Android Keystore side of the cipher store ([SessionCipher.keyManager]). */
internal val SessionCipher.keystore: AuthClient get() = keyManager

/** How the stored session is sealed; null when none is stored ([SessionCipher.currentSeal]). */
internal fun SessionCipher.protectionMode(): ProtectionMode? = currentSeal()

package app.main

import app.preferences.ProtectionMode

/** How the stored session is sealed (null when none is stored) and whether the key store can be used. */
data class SecurityStatus(
    val protection: ProtectionMode?,
    val keyStoreAvailable: Boolean,
)

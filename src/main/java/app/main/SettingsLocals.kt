package app.main

import app.preferences.ProtectionMode

/** How the session is sealed ([mode]) and whether the phone has a secure lock screen. */
data class SecurityState(val mode: ProtectionMode?, val deviceSecure: Boolean)

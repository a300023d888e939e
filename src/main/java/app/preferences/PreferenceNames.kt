package app.preferences

import app.preferences.PreferenceUtils.isQuietNow
import java.time.LocalTime

/** The stored settings, as the channel switches read them. */
typealias PreferencesState = IxrerioPreferences

/** Which key seals the stored session, as the security section reads it. */
typealias ProtectionMode = SealKind

/** Whether [mode] shows dark at [time]; [systemDark] is the system's choice, which [AppearanceMode.System] follows. */
fun isDarkAt(mode: AppearanceMode, time: LocalTime, systemDark: Boolean): Boolean = mode.isQuietNow(time, systemDark)

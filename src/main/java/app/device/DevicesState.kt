package app.device

import app.dashboard.UserSession

/** The account's device sessions, whether the current device is tracked, and the last error. */
data class Devices(
    val sessions: List<UserSession> = emptyList(),
    val currentTracked: Boolean = true,
    val error: String? = null,
)

package app.device

import app.dashboard.DeviceSession

/** The account's device sessions, whether the current device is tracked, and the last error. */
data class DevicesState(
    val sessions: List<DeviceSession> = emptyList(),
    val currentTracked: Boolean = true,
    val error: String? = null,
)

package app.dashboard

import java.time.Instant

/**
 * appVersion may be null; current is supplied by the caller, not derived.
 */
data class DeviceSession(
    val id: String,
    val label: String,
    val platform: String,
    val appVersion: String?,
    val createdAt: Instant,
    val lastSeenAt: Instant,
    val current: Boolean,
)

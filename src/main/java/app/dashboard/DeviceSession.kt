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
) {
    /** Whether this is the phone in hand ([current]). */
    val isCurrent: Boolean get() = current

    /** The session's label ([label]), as the sign-out button names it. */
    val name: String get() = label

    /** The session's id ([id]), as the sign-out call takes it. */
    val sessionId: String get() = id
}

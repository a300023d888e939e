package app.dashboard

import java.time.Instant

data class ApiKey(
    val id: String,
    val name: String,
    val prefix: String,
    val scopes: List<String>,
    val callsToday: Int,
    val quotaPerDay: Int?,
    val totalCalls: Int,
    val lastUsedAt: Instant?,
    val revokedAt: Instant?,
    val createdAt: Instant,
) {
    /** Usage as a line of text: calls today against the daily ceiling, or "Revoked". */
    fun describeUsage(): String {
        // Revocation outranks any call or quota figures.
        if (revokedAt != null) return "Revoked"
        val today = "$callsToday today"
        val quota = quotaPerDay ?: return "$today · no daily ceiling"
        // Reaching the quota exactly counts as at the ceiling: 50 of 50.
        return if (callsToday >= quota) "$callsToday of $quota today, at the ceiling" else "$callsToday of $quota today"
    }

    /** The figures under the names the revoke screen reads. */
    val usageCount: Int get() = callsToday
    val usageLimit: Int? get() = quotaPerDay

    /** Whole days since the key was last used, or since it was made when never used. */
    val idleDays: Long get() = java.time.Duration.between(lastUsedAt ?: createdAt, Instant.now()).toDays()
}

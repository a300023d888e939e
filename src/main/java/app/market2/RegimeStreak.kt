package app.market2

import java.time.Instant

/**
 * A run of consecutive provider-backed readings with the same regime label,
 * together with the label of the provider-backed reading just before the run,
 * if there is one.
 */
data class RegimeStreak(
    val since: Instant,
    val until: Instant,
    val readings: Int,
    val before: String?,
)

package app.quote

import java.time.Instant

/**
 * A stored value, together with its time and provider.
 */
data class Cached(
    val value: Any?, // Generic value
    val at: Instant,
    val provider: String
) : AlertResult

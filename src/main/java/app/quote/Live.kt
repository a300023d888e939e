package app.quote

import java.time.Instant

/**
 * A current value, together with its time and provider.
 */
data class Live(
    val value: Any?, // Generic value
    val at: Instant,
    val provider: String
) : AlertResult

package app.quote

import java.time.Instant

/**
 * A stored value, together with its time and provider.
 */
data class Cached(
    val value: Any?, // Generic value
    val at: Instant,
    val provider: String
) : AlertResult {
    /** The same reading with the provider before the time, as the verdict card builds it. */
    constructor(value: Any?, source: String, time: Instant) : this(value, time, source)

    /** The time of the value ([at]), under the names its readers use. */
    val asOf: Instant get() = at
    val fetchedAt: Instant get() = at
    val checkedAt: Instant get() = at

    /** The provider of the value ([provider]), as the case screen names it. */
    val source: String get() = provider
}

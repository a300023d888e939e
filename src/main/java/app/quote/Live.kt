package app.quote

import java.time.Instant

/**
 * A current value, together with its time and provider.
 */
data class Live(
    val value: Any?, // Generic value
    val at: Instant,
    val provider: String
) : AlertResult {
    /** The time of the value ([at]), as the reading's readers name it. */
    val time: Instant get() = at

    /** The provider of the value ([provider]), as the reading's readers name it. */
    val text: String get() = provider

    /**
     * The same reading with the provider before the time, as the verdict card builds it; the
     * watch rows name the parts [sample] (value), [badges] (provider) and [wallet] (time).
     */
    constructor(sample: Any?, badges: String, wallet: Instant) : this(sample, wallet, badges)

    /** The provider ([provider]) and the time ([at]), as the watch rows name them. */
    val badges: String get() = provider
    val wallet: Instant get() = at

    /** The time of the value ([at]), under the names its readers use. */
    val asOf: Instant get() = at
    val fetchedAt: Instant get() = at
    val checkedAt: Instant get() = at

    /** The provider of the value ([provider]), as the case screen names it. */
    val source: String get() = provider

    /** The value ([value]), as the loaded readers (DeleteConfirmAction) name it. */
    val data: Any? get() = value
}

package app.quote

/**
 * No value now. lastKnown carries a cached one, or is null.
 */
data class Unavailable(
    val reason: String,
    val lastKnown: Cached?
) : AlertResult {
    /** Why there is no value ([reason]), under the names its readers use. */
    val message: String get() = reason
    val value: String get() = reason

    /** The last known value ([lastKnown]), under the names its readers use. */
    val cache: Cached? get() = lastKnown
    val fallback: Cached? get() = lastKnown
}

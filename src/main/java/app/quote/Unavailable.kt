package app.quote

/**
 * No value now. lastKnown carries a cached one, or is null.
 */
data class Unavailable(
    val reason: String,
    val lastKnown: Cached?
) : AlertResult

/*
 * Pools state holding a sentence and the optional time of asking.
 */
package app.pools

import java.time.Instant

data class PoolsUnavailable(val sentence: String, val askedAt: Instant?) : PoolsState {
    override fun toString(): String = "Unavailable(sentence=$sentence, askedAt=$askedAt)"
}

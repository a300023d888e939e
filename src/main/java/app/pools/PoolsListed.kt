/*
 * Pools state for a successful read: the rows and young-pool names the screen lists, divergence
 * and board price texts, read time, and a partial flag.
 */
package app.pools

import java.time.Instant

data class PoolsListed(
    val rows: ArrayList<PoolRow>,
    val young: ArrayList<String>,
    val sentence: String?,
    val divergence: String?,
    val boardPrice: String?,
    val observedAt: Instant?,
    val partial: Boolean,
) : PoolsState {
    override fun toString(): String =
        "Listed(rows=$rows, young=$young, sentence=$sentence, divergence=$divergence, " +
            "boardPrice=$boardPrice, observedAt=$observedAt, partial=$partial)"
}

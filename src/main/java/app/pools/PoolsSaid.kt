/*
 * Pools state holding one sentence, shown as a no-pools info card.
 */
package app.pools

data class PoolsSaid(val sentence: String) : PoolsState {
    override fun toString(): String = "Said(sentence=$sentence)"
}

/*
 * Pools state holding a failure reason; printed as Failed(reason=...).
 */
package app.pools

data class PoolsFailed(val reason: String) : PoolsState {
    override fun toString(): String = "Failed(reason=$reason)"
}

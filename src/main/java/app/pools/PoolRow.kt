package app.pools

/**
 * Display-ready strings for one pool; key identifies the row in the lazy list.
 */
data class PoolRow(
    val key: String,
    val pair: String,
    val dex: String,
    val liquidity: String,
    val volume: String,
    val price: String,
    val gap: String,
    val age: String,
    val young: Boolean,
)

/** The pool's key, as the pool list keys its rows. */
val PoolRow.slug: String get() = key

package app.rewind

import java.time.Instant

/** One chain:slug row of a stored board. */
data class StoredBoardRow(
    val chain: String,
    val slug: String,
    val symbol: String,
    val priceUsd: Double,
    @JvmField
    val volume24hUsd: Double?,
    val liquidityUsd: Double?,
    @JvmField
    val prismScore: Int?,
    val riskLevel: String?,
    val estimated: Boolean,
    val observed: Boolean,
    val provider: String,
    val observedAt: Instant,
    val ageSeconds: Long,
) {
    /**
     * Joins chain and slug with a colon, so rows sharing both values share one key.
     */
    val key: String get() = "$chain:$slug"

    /** The row's score ([prismScore]). */
    val score: Int? get() = prismScore

    /** The stored price ([priceUsd]), the base a current price's change is measured from. */
    val baselinePriceUsd: Double get() = priceUsd
}

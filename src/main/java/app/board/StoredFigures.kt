/*
 * Holds four nullable strings: volume, liquidity, cap and score.
 */
package app.board

data class StoredFigures(
    val volume: String?,
    val liquidity: String?,
    val cap: String?,
    val score: String?,
)

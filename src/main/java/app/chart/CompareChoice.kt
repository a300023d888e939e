/*
 * Pairs a watch key with the symbol shown for a comparison peer.
 */
package app.chart

data class CompareChoice(
    val key: String,
    val symbol: String,
) : java.io.Serializable

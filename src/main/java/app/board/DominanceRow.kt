/*
 * Holds one asset symbol with its percent share, both as display strings.
 */
package app.board

data class DominanceRow(val symbol: String, val percent: String)

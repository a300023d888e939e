/*
 * The HistoryState variant that carries nothing but a sentence string.
 */
package app.chart

internal data class Empty(val sentence: String) : HistoryState

/*
 * The HistoryState variant that carries nothing but a reason string.
 */
package app.chart

internal data class Failed(val reason: String) : HistoryState

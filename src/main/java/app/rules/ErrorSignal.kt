/*
 * Holds a load-failure message as a RulesState, printed as Signal(message=...).
 */
package app.rules

internal data class ErrorSignal(val message: String) : RulesState {
    override fun toString(): String = "Signal(message=$message)"
}

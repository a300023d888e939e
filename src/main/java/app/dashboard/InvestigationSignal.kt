/*
 * Wraps one investigation finding and derives checks from its state string; status and the
 * function form of isUnresolved mirror the properties.
 */
package app.dashboard

data class InvestigationSignal(val label: String, val severity: String, val state: String, val detail: String, val source: String) {
    val isUnresolved: Boolean get() = state == "not-checked" || state == "unavailable" || state == "unknown"

    /**
     * Unresolved states count as non-actionable, as do clear and no-match; any other state,
     * including unlisted ones, is actionable.
     */
    val isActionable: Boolean get() = state !in NON_ACTIONABLE_STATES

    companion object {
        private val NON_ACTIONABLE_STATES: Set<String> = setOf(
            "clear",
            "no-match",
            "not-checked",
            "unavailable",
            "unknown",
        )
    }

    /** The signal's state ([state]). */
    val status: String get() = state

    /** [isUnresolved], called as a function. */
    @JvmName("checkUnresolved")
    fun isUnresolved(): Boolean = isUnresolved
}

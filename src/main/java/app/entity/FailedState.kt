package app.entity

/** The entity fetch failed; carries the reason sentence. */
internal data class FailedState(val reason: String) : EntityScreenState {
    /**
     * This renders as Failed(...) rather than the data-class default FailedState(...).
     */
    override fun toString(): String = "Failed(reason=$reason)"
}

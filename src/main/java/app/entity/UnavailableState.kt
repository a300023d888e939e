package app.entity

/** The entity lookup is unavailable; carries the sentence to show. */
internal data class UnavailableState(val sentence: String) : EntityScreenState {
    /**
     * This renders as Unavailable(...) rather than the data-class default UnavailableState(...).
     */
    override fun toString(): String = "Unavailable(sentence=$sentence)"
}

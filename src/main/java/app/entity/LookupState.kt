package app.entity

/** The entity list screen's state: loading, a sentence or failure, nothing published, or the rows. */
sealed interface LookupState {
    data object Loading : LookupState

    /** The index holds no entity yet. */
    data object Empty : LookupState

    /** No token to read the index with. */
    data object Missing : LookupState

    data class Failed(val reason: String) : LookupState

    /** The server sent a sentence in place of the index. */
    data class Unavailable(val sentence: String) : LookupState

    /** [total] is what the index holds; [entities] the rows received, one per slug. */
    data class Loaded(val total: Int, val entities: List<EntityRowWithSource>) : LookupState
}

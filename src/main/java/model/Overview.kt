package model

/**
 * An overview of entries, as DeleteConfirmAction variant 0 reads it: its [owner] and the
 * [entries] listed, each known by id and name.
 */
data class Overview(val owner: Owner?, val entries: List<Entry>)

/** The overview's owner, known by [id]. */
data class Owner(val id: String)

/** One listed entry. */
data class Entry(val id: String, val name: String)

package app.entity

/** One evidence line in display shape: a statement, its reference and when it was observed. */
data class EvidenceLine(
    val statement: String,
    val reference: String?,
    val observed: String?,
)

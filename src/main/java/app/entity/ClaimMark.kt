package app.entity

/** The confidence, source, qualification and disputes a page shows about a claim. */
data class ClaimMark(
    val confidence: String,
    val source: String,
    val qualified: Boolean,
    val disputes: String?,
)

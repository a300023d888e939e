package app.entity

/** The entity was withheld; the sentence to show in its place. */
data class Unavailable(
    val sentence: String,
) : ScreenState

package app.entity

/** A failed state, with the reason to show. */
data class Failed(
    val reason: String,
) : ScreenState

package app.rewind

/** The board row the person opened: its chain, slug and symbol. */
data class BoardSelection(
    val chain: String,
    val slug: String,
    val symbol: String,
)

package app.onboarding

/** A token a figure can be built on. */
internal data class WelcomeToken(
    val chain: String,
    val slug: String,
    val symbol: String,
    val name: String,
    val priceUsd: Double,
) {
    /** Identifies the token in [WelcomeState.picks]. */
    fun key(): String = "$chain:$slug"
}

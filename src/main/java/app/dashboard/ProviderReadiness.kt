package app.dashboard

/** One provider's readiness, without credentials. */
data class ProviderReadiness(
    val name: String,
    val readiness: String,
    val configured: Boolean,
)

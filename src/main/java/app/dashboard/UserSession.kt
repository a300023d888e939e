package app.dashboard

/** A signed-in user and their access token. */
data class UserSession(
    val id: String,
    val name: String,
    val email: String,
    val role: String,
    val accessToken: String,
)

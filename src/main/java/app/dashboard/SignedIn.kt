package app.dashboard

/** Result of a successful sign-in, carrying the session. */
data class SignedIn(val session: UserSession) : AuthActionResult

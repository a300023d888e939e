package app.auth

/**
 * Holds the message for a case routed to password sign-in.
 */
data class UsePassword(val message: String) : AuthResult

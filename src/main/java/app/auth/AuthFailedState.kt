package app.auth

/**
 * Holds a message for the user.
 */
data class Failed(val message: String) : AuthResult

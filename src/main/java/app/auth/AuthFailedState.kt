/*
 * Carries a failure message string as an AuthResult variant.
 */
package app.auth

data class AuthFailedState(val message: String) : AuthResult

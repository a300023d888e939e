/*
 * Carries a message string as an AuthResult variant.
 */
package app.auth

data class AuthUsePasswordState(val message: String) : AuthResult

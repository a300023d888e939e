/*
 * Wraps an AuthActionResult as the AuthResult of a finished authentication.
 */
package app.auth

import app.dashboard.AuthActionResult

data class AuthDoneState(val result: AuthActionResult) : AuthResult

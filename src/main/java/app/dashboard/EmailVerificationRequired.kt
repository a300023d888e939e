package app.dashboard

/** Email verification is required to continue the pending challenge. */
data class EmailVerificationRequired(val challengeId: String) : AuthActionResult

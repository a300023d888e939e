package app.dashboard

/** A second factor is required to continue the pending challenge. */
data class MfaRequired(val challengeId: String, val maskedEmail: String) : AuthActionResult

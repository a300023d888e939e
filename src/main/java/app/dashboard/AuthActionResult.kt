package app.dashboard

/** What a sign-in step ended in: [SignedIn], [MfaRequired] or [EmailVerificationRequired]. */
sealed interface AuthActionResult

package app.dashboard

/** A reset token and the e-mail address it belongs to. */
data class ResetLink(val token: String, val email: String)

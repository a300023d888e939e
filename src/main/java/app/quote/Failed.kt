package app.quote

/** Failed: why it failed, and whether a retry or a sign-in may help. */
data class Failed(val reason: String, val retryable: Boolean, val needsSignIn: Boolean) : ChartModel

package app.auth

/**
 * Defaults give an idle SignIn step with empty fields and no message.
 */
data class AuthState(
    val step: AuthStep = AuthStep.SignIn,
    val name: String = "",
    val email: String = "",
    val password: String = "",
    val code: String = "",
    val challengeId: String = "",
    val maskedEmail: String = "",
    val busy: Boolean = false,
    val error: String? = null,
    val notice: String? = null,
    /** Set once the repository reports that an unlock is required before sign-in can finish. */
    val awaitingUnlock: Boolean = false,
) {
    /** The names signInContent reads: an unlock is pending, and the message to show with it. */
    val unlockPending: Boolean get() = awaitingUnlock
    val unlockPrompt: String? get() = notice
}

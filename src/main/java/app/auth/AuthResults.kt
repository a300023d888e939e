package app.auth

/**
 * What a sign-in attempt through a [SignInProvider] ended in: [AuthDoneState], [AuthFailedState],
 * [AuthUsePasswordState] or [SignInSkipped].
 */
sealed interface AuthResult

/** The user dismissed the account chooser: nothing changes and no message shows. */
data object SignInSkipped : AuthResult

/** The steps of the email sign-in screen. */
enum class AuthStep { SignIn, Register, VerifyEmail, Mfa }

/**
 * What asking Credential Manager for a Google ID token ended in: [GoogleIdCredential],
 * [SignInFailed], [Cancelled] or [NoAccount].
 */
interface CredentialResult {
    data object Cancelled : CredentialResult
    data object NoAccount : CredentialResult
}

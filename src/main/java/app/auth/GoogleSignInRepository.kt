package app.auth

import app.dashboard.MfaRequired
import app.dashboard.SignedIn
import app.dashboard.UserSession
import com.ixrerio.world.data.remote.GoogleAuthApi
import com.ixrerio.world.data.remote.GoogleErrorDto
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/**
 * Runs the "Continue with Google" exchange end to end: it fetches a one-time nonce, asks the
 * [GoogleCredentialFetcher] for a Google ID token bound to that nonce, posts the token to the
 * backend to be verified, and establishes the app session from the answer. The result is an
 * [AuthResult], so the screen handles it like any other sign-in.
 *
 * Every failure maps to a calm message. A build with no Google web client id wired is quietly
 * unavailable ([isEnabled] is false) rather than erroring, and "Cancel" yields [AuthResult.Idle].
 */
class GoogleSignInRepository(
  internal val api: GoogleAuthApi,
  private val sessionCallback: (UserSession) -> Unit,
  private val json: Json,
  private val io: CoroutineDispatcher,
) : SignInProvider {

  /** The OAuth web client ID the Google ID token is requested for. */
  private val clientId: String =
    "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"

  /** Random URL-safe id made once per instance and sent with the nonce request. */
  internal val requestId: String =
    ByteArray(24).also { SecureRandom().nextBytes(it) }
      .let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

  /** False when no client id is configured. */
  override fun isEnabled(): Boolean = !clientId.isBlank()

  override suspend fun signIn(fetcher: GoogleCredentialFetcher): AuthResult {
    if (!isEnabled()) {
      return AuthFailedState("Google sign-in is not switched on in this build.")
    }
    // 1. Bind the token to this attempt. A transport problem shows the calm offline message.
    val nonce = try {
      // requestId is fixed per instance, so every attempt from this repository sends the same id.
      withContext(io) { fetchNonce() }.nonce
    } catch (e: HttpException) {
      return mapError(e)
    } catch (_: IOException) {
      return AuthFailedState(OFFLINE_MESSAGE)
    }
    // A blank nonce can't bind a token, so stop before the account chooser opens.
    if (nonce.isBlank()) {
      return AuthFailedState(INCOMPLETE_MESSAGE)
    }

    // 2. Get the Google ID token bound to that nonce.
    val idToken = when (val probe = fetcher.fetchGoogleCredential(clientId, nonce)) {
      is GoogleIdCredential -> probe.idToken
      // Cancelling is not an error: Idle leaves the screen as it was, with no message.
      CredentialResult.Cancelled -> return SignInSkipped
      CredentialResult.NoAccount -> return AuthFailedState(NO_ACCOUNT_MESSAGE)
      else -> return AuthFailedState(UNAVAILABLE_MESSAGE)
    }

    // 3. Exchange the ID token for a session; error responses are handled in mapError.
    val response = try {
      // The same nonce goes with the token, so the backend can match it to the one it issued.
      withContext(io) { signInWithGoogle(idToken, nonce) }
    } catch (e: HttpException) {
      return mapError(e)
    } catch (_: IOException) {
      return AuthFailedState(OFFLINE_MESSAGE)
    }
    return handleResult(response)
  }

  /** Turns a successful exchange into the authenticated session every caller observes. */
  private fun handleResult(response: com.ixrerio.world.data.remote.dto.AuthResponseDto): AuthResult {
    // Checked first, so an MFA answer never reaches the session checks or sessionCallback.
    if (response.mfaRequired) {
      // A second factor is required; without a challenge id it cannot be continued.
      val challengeId = response.challengeId
      if (challengeId.isBlank()) {
        return AuthFailedState(INCOMPLETE_MESSAGE)
      }
      return AuthDoneState(MfaRequired(challengeId, response.maskedEmail))
    }
    val user = response.user
    val session = response.nativeSession
    // Any missing or blank part fails here, so sessionCallback never sees a partial session.
    if (user == null || session == null || user.id.isBlank() ||
      session.accessToken.isBlank()
    ) {
      return AuthFailedState(INCOMPLETE_MESSAGE)
    }
    val userSession =
      UserSession(
        id = user.id,
        name = user.name,
        email = user.email,
        role = user.role,
        accessToken = session.accessToken,
      )
    // Runs only after every check above passed, and before Done is returned.
    sessionCallback(userSession)

    return AuthDoneState(SignedIn(userSession))
  }

  /**
   * Reads the server's specific message out of a non-2xx response and maps the structured
   * outcomes; without a message the HTTP status picks a fallback.
   */
  private fun mapError(exception: HttpException): AuthResult {
    // Any failure to read or parse the error body gives null, and the HTTP status then picks the
    // message.
    val raw = runCatching { exception.response()?.errorBody()?.string() }.getOrNull()
    val parsed =
      raw?.let { runCatching { json.decodeFromString(GoogleErrorDto.serializer(), it) }.getOrNull() }
    // A blank server message counts as absent, so the status fallback applies.
    val serverMessage = parsed?.error?.takeUnless { it.isBlank() }
    // USE_PASSWORD without a message falls through to Failed with the status fallback.
    return when {
      // The account has to use its password; the server's message says how.
      parsed?.code == "USE_PASSWORD" && serverMessage != null ->
        AuthUsePasswordState(serverMessage)

      else -> AuthFailedState(
        serverMessage
          ?: when (exception.code()) {
            // These status codes apply only when the server sent no usable message.
            429 -> RATE_LIMITED_MESSAGE

            404 -> NOT_ENABLED_MESSAGE

            in 500..599 -> GOOGLE_UNAVAILABLE_MESSAGE

            else -> INCOMPLETE_MESSAGE
          },
      )
    }
  }

  companion object {
    private const val OFFLINE_MESSAGE =
      "No connection. Check it and try again."
    private const val NO_ACCOUNT_MESSAGE =
      "There is no Google account on this phone. Add one in Settings, or use your email and password."
    private const val UNAVAILABLE_MESSAGE =
      "Google sign-in is not available on this phone right now. Use your email and password."
    private const val NOT_ENABLED_MESSAGE =
      "Google sign-in is not switched on yet. Use your email and password."
    private const val RATE_LIMITED_MESSAGE =
      "Too many attempts. Wait a few minutes, then try again."
    private const val GOOGLE_UNAVAILABLE_MESSAGE =
      "Corvana is temporarily unavailable. Try again shortly."
    private const val INCOMPLETE_MESSAGE =
      "Google sign-in did not finish. Try again, or use your email and password."
  }
}

/*
 * Fetches a Google ID token through Credential Manager and maps every outcome to a
 * CredentialResult. It builds a Sign in with Google option for the server client id, adding the
 * nonce only when one is given, and wraps it in a request with that single option. The request
 * goes to the manager returned by the companion's factory. Only a custom credential of the Google
 * ID token type gives a GoogleIdCredential. Cancellation and a missing credential each get their
 * own result, and all other failures become SignInFailed.
 */
package app.auth

import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

class GoogleCredentialFetcher(private val context: Context) {

    /**
     * The factory is read on each fetch, so replacing it affects every later call from any
     * instance.
     */
    companion object {
        /** Where the credential manager comes from; the start and the tests put a stand-in here. */
        @JvmStatic
        var credentialManager: (Context) -> CredentialManager = { CredentialManager.create(it) }
    }

    // Asks Credential Manager for a Google ID token issued for the given
    // server client ID and nonce.
    suspend fun fetchGoogleCredential(serverClientId: String, nonce: String?): CredentialResult {
        val option = GetSignInWithGoogleOption.Builder(serverClientId = serverClientId).apply {
            if (nonce != null) setNonce(nonce)
        }.build()

        val request = GetCredentialRequest(
            credentialOptions = listOf(option),
        )

        return try {
            // Suspends until the user picks a credential or the request fails with one of the
            // exceptions caught below.
            val response = credentialManager(context).getCredential(context, request)
            val credential = response.credential
            if (credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                GoogleIdCredential(GoogleIdTokenCredential.createFrom(credential.data).idToken)
            } else {
                // Any other credential type is treated as a failure.
                SignInFailed()
            }
        } catch (_: GetCredentialCancellationException) {
            // The cancellation and no-credential exceptions are subclasses of
            // GetCredentialException, so they must be caught before the general handler or they
            // would end up as SignInFailed.
            CredentialResult.Cancelled
        } catch (_: NoCredentialException) {
            CredentialResult.NoAccount
        } catch (_: GoogleIdTokenParsingException) {
            // Thrown when createFrom cannot read an ID token from the credential's data bundle.
            SignInFailed()
        } catch (_: GetCredentialException) {
            SignInFailed()
        }
    }
}

/*
 * Google credential service stand-in. Not part of the app: the tests and the start command put it
 * in place of Credential Manager's Google sign-in, which Robolectric can't run.
 *
 * What it does: answers the app's one credential request (a GetSignInWithGoogleOption) with a
 * Google ID token credential for a chosen account, as the account chooser would after the user
 * picks it. The ID token is an unsigned JWT (googleid's credential builder wants that shape) whose
 * payload names the account ("sub", "email") and the nonce it answers (see [idToken]), the form the backend
 * stand-in (stubs/backend) accepts, with the nonce the request carries. With no account chosen it
 * answers as a phone with no Google account does; cancel() makes the next request answer as a
 * user who backs out of the chooser.
 *
 * What it does not do: no Google service, no signature, no real token; it creates, clears and
 * prepares no credentials.
 *
 * Use: GoogleCredentialStandIn.install("someone@example.com") makes GoogleCredentialFetcher use it;
 * uninstall() puts the real Credential Manager back.
 */
package stubs.google

import android.app.PendingIntent
import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PrepareGetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import app.auth.GoogleCredentialFetcher
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor

class GoogleCredentialStandIn(private val email: String?) : CredentialManager {
    private var cancelNext = false

    /** The next request ends as if the user closed the account chooser. */
    fun cancel() {
        cancelNext = true
    }

    override fun getCredentialAsync(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.filterIsInstance<GetSignInWithGoogleOption>().firstOrNull()
        val outcome: Result<GetCredentialResponse> = when {
            cancelNext -> Result.failure(GetCredentialCancellationException("The account chooser was closed."))
            option == null -> Result.failure(GetCredentialUnsupportedException("Only Google sign-in is stood in."))
            email == null -> Result.failure(NoCredentialException("No Google account on this phone."))
            else -> {
                val credential = GoogleIdTokenCredential.Builder()
                    .setId(email)
                    .setDisplayName(email.substringBefore('@'))
                    .setIdToken(idToken(option.nonce.orEmpty(), email))
                    .build()
                Result.success(GetCredentialResponse(credential))
            }
        }
        cancelNext = false
        executor.execute {
            outcome.fold(
                onSuccess = { callback.onResult(it) },
                onFailure = { callback.onError(it as GetCredentialException) },
            )
        }
    }

    override fun getCredentialAsync(
        context: Context,
        pendingGetCredentialHandle: PrepareGetCredentialResponse.PendingGetCredentialHandle,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        executor.execute { callback.onError(GetCredentialUnsupportedException("Prepared requests are not stood in.")) }
    }

    override fun prepareGetCredentialAsync(
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<PrepareGetCredentialResponse, GetCredentialException>,
    ) {
        executor.execute { callback.onError(GetCredentialUnsupportedException("Prepared requests are not stood in.")) }
    }

    override fun createCredentialAsync(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException("Creating credentials is not stood in.")) }
    }

    override fun clearCredentialStateAsync(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        executor.execute { callback.onResult(null) }
    }

    override fun createSettingsPendingIntent(): PendingIntent =
        throw UnsupportedOperationException("No credential settings in the stand-in.")

    companion object {
        /** An unsigned JWT whose payload holds [email] as subject and e-mail, and [nonce]. */
        fun idToken(nonce: String, email: String): String {
            val part = { text: String -> java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray()) }
            return part("""{"alg":"none"}""") + "." + part("""{"sub":"$email","email":"$email","nonce":"$nonce"}""") + ".stub"
        }

        /** Makes the app's Google sign-in get its credential from a stand-in for [email] (null: no account). */
        @JvmStatic
        fun install(email: String?): GoogleCredentialStandIn {
            val standIn = GoogleCredentialStandIn(email)
            GoogleCredentialFetcher.credentialManager = { standIn }
            return standIn
        }

        /** Puts the real Credential Manager back. */
        @JvmStatic
        fun uninstall() {
            GoogleCredentialFetcher.credentialManager = { CredentialManager.create(it) }
        }
    }
}

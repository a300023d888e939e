/*
 * Supplies the sign-in provider. It falls back to DisabledGoogleSignIn when the client id is blank
 * or no Retrofit instance is present. Otherwise it builds GoogleAuthApi from Retrofit and wraps it
 * in a GoogleSignInRepository that saves sessions through the repository's session store.
 */
package app.auth

import app.sync.WorldRepository
import com.ixrerio.world.data.remote.GoogleAuthApi
import java.util.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import retrofit2.Retrofit

abstract class GoogleAuthModule {
    companion object {
        @JvmStatic
        fun provideGoogleSignIn(
            retrofit: Optional<Retrofit>,
            repository: WorldRepository,
            json: Json,
            io: CoroutineDispatcher,
        ): SignInProvider {
            val clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
            // The constant client id is not blank, so the choice depends on whether retrofit holds
            // a value.
            return if (clientId.isBlank() || !retrofit.isPresent) {
                DisabledGoogleSignIn.INSTANCE
            } else {
                val api = retrofit.get().create(GoogleAuthApi::class.java)
                GoogleSignInRepository(api, repository.sessionStore::saveSession, json, io)
            }
        }
    }
}

package app.auth

import app.concurrency.IoDispatcher
import app.inject.BindingFactory
import app.serial.JsonCodec
import app.sync.UserRepository
import com.ixrerio.world.data.remote.GoogleAuthApi
import java.util.Optional
import retrofit2.Retrofit

abstract class GoogleAuthModule : BindingFactory {
    companion object {
        @JvmStatic
        fun provideGoogleSignIn(
            retrofit: Optional<Retrofit>,
            repository: UserRepository,
            json: JsonCodec,
            io: IoDispatcher,
        ): GoogleSignInDataSource {
            val clientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
            // Falls back to DisabledGoogleSignIn when the client id is blank or Retrofit is
            // absent.
            return if (clientId.isBlank() || !retrofit.isPresent) {
                DisabledGoogleSignIn
            } else {
                // The API is created only when a Retrofit instance is present.
                val api = retrofit.get().create(GoogleAuthApi::class.java)
                GoogleSignInRepository(api, repository::saveSession, json, io)
            }
        }
    }
}

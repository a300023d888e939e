package app.auth

import com.ixrerio.world.data.remote.GoogleSignInRequest

/** Sends the id token and nonce to the server to sign in. */
suspend fun GoogleSignInRepository.signInWithGoogle(
    idToken: String,
    nonce: String,
) = api.signIn(
    requestId,
    GoogleSignInRequest(idToken, nonce),
)

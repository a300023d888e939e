package app.auth

import com.ixrerio.world.data.remote.GoogleNonceRequest

/** Asks the server for a sign-in nonce. */
suspend fun GoogleSignInRepository.fetchNonce() =
    api.nonce(requestId, GoogleNonceRequest())

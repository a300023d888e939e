/*
 * Serializable request body pairing an ID token with a nonce; both fields are required.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GoogleSignInRequest(
    val idToken: String,
    val nonce: String,
)

/*
 * Wraps a single token string in a kotlinx-serializable value.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TokenRequest(
    val token: String
)

/*
 * Wraps a single sessionId string in a kotlinx-serializable value.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RevokeSessionRequest(
    val sessionId: String
)

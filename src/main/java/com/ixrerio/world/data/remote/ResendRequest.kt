/*
 * Wraps a single challengeId string in a kotlinx-serializable value.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class ResendRequest(
    val challengeId: String
)

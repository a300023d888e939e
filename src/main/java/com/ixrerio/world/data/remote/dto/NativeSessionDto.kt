/*
 * Holds an access token with its type and lifetime in seconds, decoded from JSON.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class NativeSessionDto(
    val accessToken: String = "",
    val tokenType: String = "Bearer",
    val expiresInSeconds: Long = 0,
)

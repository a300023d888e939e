/*
 * Push registration payload with no defaults, so decoding fails unless all three keys are present.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PushRegistrationDto(
    val token: String,
    val channels: List<String>,
    val appVersion: String
)

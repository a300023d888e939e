/*
 * Serializable nonce reply whose absent nonce or expiresAt fields decode as empty strings.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GoogleNonceDto(
    val nonce:     String = "",
    val expiresAt: String = "",
)

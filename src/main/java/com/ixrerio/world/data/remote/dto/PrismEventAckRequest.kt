/*
 * Request body carrying one id, which has no default, so decoding requires it.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismEventAckRequest(
    val id: String,
)

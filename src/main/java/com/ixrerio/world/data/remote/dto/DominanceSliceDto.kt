/*
 * Holds one symbol's percentage share, decoding missing fields as empty and zero.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DominanceSliceDto(
    val symbol: String = "",
    val percent: Double = 0.0,
)

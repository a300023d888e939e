/*
 * Carries one symbol with its sharePct, decoded from JSON where absent keys fall back to empty
 * defaults.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismConcentrationDto(
    val symbol: String = "",
    val sharePct: Double = 0.0,
)

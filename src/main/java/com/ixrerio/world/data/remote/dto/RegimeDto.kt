/*
 * Holds a serializable market read; every field has a default, so missing JSON keys decode to
 * placeholder values.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RegimeDto(
    val label: String = "Market read unavailable",
    val summary: String = "Pull to refresh the current Prism market read.",
    val confidence: String = "Unavailable",
    val tone: String = "neutral",
    val disconfirmingSignal: String = "",
)

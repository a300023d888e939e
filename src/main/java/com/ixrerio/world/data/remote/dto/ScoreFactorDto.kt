/*
 * Carries one labelled score with its weight and note; missing JSON keys take their defaults.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScoreFactorDto(
    val label: String = "",
    val score: Double = 0.0,
    val weight: String = "",
    val note: String = "",
)

/*
 * Serializable label and value pair, both strings defaulting to empty.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomMetricDto(
    val label: String = "",
    val value: String = "",
)

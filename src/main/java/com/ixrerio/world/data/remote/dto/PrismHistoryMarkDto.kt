package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** A token count observed at a point in time. */
@Serializable
data class PrismHistoryMarkDto(
    val at: String = "",
    val tokens: Int = 0,
)

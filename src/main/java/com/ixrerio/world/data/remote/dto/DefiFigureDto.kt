package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * One snapshot figure: its most recent reading, when it was fetched, its state
 * (defaults to "current"), an optional note and the source it came from.
 */
@Serializable
data class DefiFigureDto(
    val reading: DefiSeriesDto? = null,
    val fetchedAtMs: Long = 0,
    val state: String = "current",
    val note: String? = null,
    val source: DefiSourceDto? = null,
)

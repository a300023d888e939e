/*
 * Decoded payload grouping history marks with their source, day count and read time.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization accepts input that omits any key.
 */
@Serializable
data class PrismHistoryMarksDto(
    val source: String = "",
    val days: Int = 0,
    val readAt: String = "",
    val marks: List<PrismHistoryMarkDto> = emptyList(),
)

/*
 * Serializable ChartPointDto list labelled by chain, slug and symbol; missing keys decode to empty
 * defaults.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CompareSeriesDto(
    val chain: String = "",
    val slug: String = "",
    val symbol: String = "",
    val points: List<ChartPointDto> = emptyList()
)

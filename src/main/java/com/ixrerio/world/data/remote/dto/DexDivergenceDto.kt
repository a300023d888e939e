/*
 * Serializable holder whose defaults let decoding fill absent fields with empty strings, a null
 * price or an empty list.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DexDivergenceDto(
    val state: String = "",
    val boardPriceUsd: Double? = null,
    val counted: List<PoolGapDto> = emptyList(),
    val sentence: String = ""
)

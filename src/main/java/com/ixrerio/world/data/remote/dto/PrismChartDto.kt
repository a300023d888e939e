/*
 * Carries one chart response decoded by kotlinx.serialization, with its points held as a list of
 * ChartPointDto.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so fields missing from the input decode to empty, zero or null
 * instead of failing.
 */
@Serializable
data class PrismChartDto(
    val chain: String = "",
    val slug: String = "",
    val symbol: String? = null,
    val range: String = "",
    val fromMs: Long = 0,
    val nowMs: Long = 0,
    val startMs: Long? = null,
    val points: List<ChartPointDto> = emptyList(),
    val readCount: Int = 0,
    val note: String? = null,
    val sampling: String = "",
)

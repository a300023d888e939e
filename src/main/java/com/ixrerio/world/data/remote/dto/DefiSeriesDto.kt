package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A single DeFi metric figure: a USD value for a given day, with optional
 * 7-day change and USD-peg share.
 */
@Serializable
data class DefiSeriesDto(
    val valueUsd: Double = 0.0,
    val daySeconds: Long = 0,
    val change7dPercent: Double? = null,
    val points: Int = 0,
    val usdPegShare: Double? = null,
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * One pool's quote: the DEX pair address, its USD price, and its price gap
 * in percent ([gapPct]).
 */
@Serializable
data class PoolGapDto(
    val pairAddress: String = "",
    val priceUsd: Double = 0.0,
    val gapPct: Double = 0.0,
)

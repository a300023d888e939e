/*
 * Carries one pool record decoded with kotlinx.serialization; all numeric values, including the
 * millisecond ones, are nullable Double.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the input decodes to an empty string or null
 * instead of failing.
 */
@Serializable
data class DexPoolDto(
    val pairAddress: String = "",
    val dexId: String = "",
    val dex: String = "",
    val version: String? = null,
    val pair: String = "",
    val liquidityUsd: Double? = null,
    val volume24hUsd: Double? = null,
    val priceUsd: Double? = null,
    val createdAtMs: Double? = null,
    val ageMs: Double? = null,
    val trades1h: Double? = null,
    val young: String? = null,
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * One row of a token's PRISM history as returned by the API.
 *
 * `chain` + `slug` identify the token; `symbol` is its display ticker.
 * Every field is optional on the wire and falls back to the default below.
 */
@Serializable
data class PrismHistoryRowDto(
    val chain: String = "",
    val slug: String = "",
    val symbol: String = "",
    val priceUsd: Double? = null,
    val volume24hUsd: Double? = null,
    val liquidityUsd: Double? = null,
    val prismScore: Double? = null,
    val riskLevel: String? = null,
    val estimated: Boolean = false,
    val origin: String = "observed",
    val provider: String = "",
    val observedAt: String = "",
    val ageSeconds: Long = 0L,
)

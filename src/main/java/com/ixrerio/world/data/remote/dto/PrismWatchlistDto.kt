package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** Watchlist items together with usage, plan and where the list comes from. */
@Serializable
data class PrismWatchlistDto(
    val items: List<PrismWatchItemDto> = emptyList(),
    val used: Int = 0,
    val limit: Int? = null,
    val plan: String = "free",
    val signedIn: Boolean = false,
    val source: String = "",
    val isLive: Boolean = false,
)

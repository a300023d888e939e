package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** One watched asset, with its current state and drift since entry. */
@Serializable
data class PrismWatchItemDto(
    val id: String = "",
    val kind: String = "token",
    val chain: String = "",
    val target: String = "",
    val symbol: String? = null,
    val label: String? = null,
    val note: String? = null,
    val pinned: Boolean = false,
    val entryPriceUsd: Double? = null,
    val entryRiskLevel: String? = null,
    val entryAt: String = "",
    val current: PrismWatchCurrentDto? = null,
    val drift: PrismWatchDriftDto? = null,
)

/*
 * Holds a decoded market snapshot; every property has a default, so a payload missing any key
 * still decodes, falling back to an empty, unavailable snapshot.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * boardTotal and breadthChanges default to null, not zero or empty, keeping their absence
 * distinguishable.
 */
@Serializable
data class PrismSnapshotDto(
    val generatedAt: String = "",
    val source: String = "Provider unavailable",
    val state: String = "unavailable",
    val sampleSize: Int = 0,
    val regime: RegimeDto = RegimeDto(),
    val breadth: BreadthDto = BreadthDto(),
    val movers: List<AssetDto> = emptyList(),
    val anomalyQueue: List<AssetDto> = emptyList(),
    val qualityLeaders: List<AssetDto> = emptyList(),
    val insights: List<InsightDto> = emptyList(),
    val board: List<AssetDto> = emptyList(),
    val categories: List<String> = emptyList(),
    val leadShareOfCapPct: Double = 0.0,
    val boardTotal: Int? = null,
    val breadthChanges: List<Double>? = null,
)

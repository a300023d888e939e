package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** Board coverage vs global total (USD). */
@Serializable
data class BoardCoverageDto(
    val boardSumUsd: Double = 0.0,
    val globalTotalUsd: Double = 0.0,
    val fraction: Double = 0.0,
    val rows: Int = 0,
    val state: String = "",
    val note: String = ""
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Wire shape of one point on a chart.
 *
 * Missing fields fall back to defaults so a partial payload still decodes.
 */
@Serializable
data class ChartPointDto(
    val t: Long = 0L,
    val price: Double = 0.0,
    val origin: String = "observed",
    val gapBefore: Boolean = false,
    /** Optional index reading at this point. */
    val index: Double? = null,
)

/*
 * Holds a decoded comparison response: the compared series, with the notHeld keys and stopped
 * series listed apart, plus range, timing and sampling values.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes; only startMs can be null.
 */
@Serializable
data class PrismCompareDto(
    val range: String = "",
    val nowMs: Long = 0,
    val startMs: Long? = null,
    val series: List<CompareSeriesDto> = emptyList(),
    val notHeld: List<ChartKeyDto> = emptyList(),
    val stopped: List<StoppedSeriesDto> = emptyList(),
    val sampling: String = "",
)

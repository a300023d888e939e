package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * PRISM history board: its source, state, observed window bounds and rows.
 */
@Serializable
data class PrismHistoryBoardDto(
    val source: String = "",
    val note: String? = null,
    val state: String = "empty",
    val at: String = "",
    val windowFrom: String? = null,
    val oldestObservedAt: String? = null,
    val newestObservedAt: String? = null,
    val rows: List<PrismHistoryRowDto> = emptyList(),
)

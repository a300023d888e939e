package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The Prism screen payload. Every field has a default, so a payload that leaves fields out
 * still decodes (an empty `matches` list, zero counts, empty strings, `source` of "Prism").
 */
@Serializable
data class PrismScreenDto(
    val matches: List<ScreenMatchDto> = emptyList(),
    val matched: Int = 0,
    val scanned: Int = 0,
    val returned: Int = 0,
    val describe: String = "",
    val source: String = "Prism",
    val fetchedAt: String = "",
    val isLive: Boolean = false,
    val state: String = "",
    val note: String = "",
)

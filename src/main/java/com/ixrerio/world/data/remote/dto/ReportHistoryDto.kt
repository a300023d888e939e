/*
 * Groups report exports with a monthly usage count and an optional limit that is null when absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ReportHistoryDto(
    val exports: List<ReportExportDto> = emptyList(),
    val usedThisMonth: Int = 0,
    val limit: Int? = null,
)

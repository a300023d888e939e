/*
 * Serializable dashboard payload; each section missing from the input decodes as an empty list or
 * a default TradingOverviewDto.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DashboardDto(
    val projects: List<DashboardProjectDto> = emptyList(),
    val payments: List<DashboardPaymentDto> = emptyList(),
    val activity: List<DashboardActivityDto> = emptyList(),
    val trading: TradingOverviewDto = TradingOverviewDto(),
)

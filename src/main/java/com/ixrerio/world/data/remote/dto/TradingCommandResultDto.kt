/*
 * Serializable command result whose workspace and error decode as null when their keys are
 * missing.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TradingCommandResultDto(
    val workspace: TradingDeskDto? = null,
    val error: String? = null,
)

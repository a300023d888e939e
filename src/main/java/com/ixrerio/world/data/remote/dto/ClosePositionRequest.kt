package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Request body identifying the bot position to close.
 */
@Serializable
data class ClosePositionRequest(
    val botId: String,
    val exchange: String,
    val symbol: String,
)

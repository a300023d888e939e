/*
 * Carries one bot's status, run mode and USD profit figures.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the input decode to it.
 */
@Serializable
data class NativeBotDto(
    val id: String = "",
    val name: String = "Bot",
    val toolId: String = "futures-bot",
    val status: String = "idle",
    val runnerMode: String = "demo",
    val stateLabel: String = "",
    val startedAt: String? = null,
    val realizedPnlUsd: Double = 0.0,
    val unrealizedPnlUsd: Double = 0.0,
    val haltable: Boolean = false,
)

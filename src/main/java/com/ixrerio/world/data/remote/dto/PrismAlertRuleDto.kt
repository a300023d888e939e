package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * PRISM alert rule. Every field has a default, so missing keys still deserialize.
 */
@Serializable
data class PrismAlertRuleDto(
    val id: String = "",
    val title: String = "",
    val chain: String = "",
    val target: String = "",
    val targetKind: String = "token",
    val conditions: List<PrismConditionDto> = emptyList(),
    val match: String = "all",
    val severity: String = "watch",
    val cadence: String = "realtime",
    val status: String = "armed",
    val delayMinutes: Int = 0,
    val lastEvaluatedAt: String? = null,
    val lastTriggeredAt: String? = null,
)

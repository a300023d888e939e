/*
 * Serializable request body for one alert rule: a titled target on a chain, its conditions, match
 * mode, severity and cadence.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismAlertRuleRequest(
    val title: String,
    val chain: String,
    val target: String,
    val targetKind: String,
    val conditions: List<PrismConditionDto>,
    val match: String,
    val severity: String,
    /** Always "realtime" client-side. */
    val cadence: String = "realtime",
)

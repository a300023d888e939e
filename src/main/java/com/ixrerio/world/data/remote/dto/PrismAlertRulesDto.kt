/*
 * Serializable list of alert rules plus usage, an optional limit, delay, push routing and
 * condition vocabulary; absent JSON keys take these defaults.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismAlertRulesDto(
    val rules: List<PrismAlertRuleDto> = emptyList(),
    val used: Int = 0,
    val limit: Int? = null,
    val delayMinutes: Int = 0,
    val pushRouting: Boolean = false,
    val vocabulary: List<PrismConditionSpecDto> = emptyList(),
)

/*
 * Holds one triggered alert event decoded through kotlinx.serialization, with its rule, text,
 * severity, evidence and acknowledgement time.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing JSON keys decode as blank, severity "watch" and pending
 * false.
 */
@Serializable
data class PrismAlertEventDto(
    val id: String = "",
    val ruleId: String = "",
    val ruleTitle: String? = null,
    val summary: String = "",
    val detail: String = "",
    val severity: String = "watch",
    val evidence: List<PrismEvidenceItemDto> = emptyList(),
    val sourceState: String = "",
    val triggeredAt: String = "",
    val acknowledgedAt: String? = null,
    val pending: Boolean = false,
)

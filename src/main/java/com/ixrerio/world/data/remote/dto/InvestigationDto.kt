/*
 * Holds one serializable screening result for a target on a chain, with scores, signals and
 * sources.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to defaults: an insufficient-evidence verdict, zero scores and providers, and
 * fallback headline, action and limitation text.
 */
@Serializable
data class InvestigationDto(
    val target: String = "",
    val chain: String = "",
    val kind: String = "",
    val generatedAt: String = "",
    val verdict: String = "insufficient-evidence",
    val riskScore: Int = 0,
    val confidenceScore: Int = 0,
    val providerCount: Int = 0,
    val headline: String = "No screening headline was returned.",
    val action: String = "Review the available evidence manually.",
    val limitation: String = "Provider coverage may be incomplete.",
    val signals: List<InvestigationSignalDto> = emptyList(),
    val sources: List<InvestigationSourceDto> = emptyList(),
)

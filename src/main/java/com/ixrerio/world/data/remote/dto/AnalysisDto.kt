/*
 * Carries one analysis result for a target: counts, a coverage score, headline and caveat text,
 * plus evidence and provider lists.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys still decode.
 */
@Serializable
data class AnalysisDto(
    val target: String = "",
    val kind: String = "wallet",
    val chain: String = "",
    val generatedAt: String = "",
    val mode: String = "coverage-limited",
    val providerCount: Int = 0,
    val evidenceCount: Int = 0,
    val coverageScore: Int = 0,
    val headline: String = "",
    val caveat: String = "",
    val evidence: List<RoomEvidenceDto> = emptyList(),
    val providers: List<AnalysisProviderDto> = emptyList(),
)

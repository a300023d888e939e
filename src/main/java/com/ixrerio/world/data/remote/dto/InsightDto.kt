/*
 * Holds one serializable insight, with its text fields, tone and list of evidence strings.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty strings or an empty list, and tone falls back to neutral.
 */
@Serializable
data class InsightDto(
    val id: String = "",
    val label: String = "",
    val title: String = "",
    val summary: String = "",
    val disconfirmingSignal: String = "",
    val tone: String = "neutral",
    val evidence: List<String> = emptyList(),
)

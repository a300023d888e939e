/*
 * Describes a condition type: missing applies and unit default to token and percent, and missing
 * bounds default to null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismConditionSpecDto(
    val type: String = "",
    val label: String = "",
    val applies: String = "token",
    val unit: String = "percent",
    val min: Double? = null,
    val max: Double? = null,
)

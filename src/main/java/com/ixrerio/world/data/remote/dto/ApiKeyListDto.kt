package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Wraps the keys list with the plan/quota envelope.
 */
@Serializable
data class ApiKeyListDto(
    val keys: List<ApiKeyDto> = emptyList(),
    val used: Int = 0,
    val limit: Int? = null,
    val quotaPerDay: Int? = null,
    val plan: String = "free",
    val allowedActions: List<String> = emptyList(),
)

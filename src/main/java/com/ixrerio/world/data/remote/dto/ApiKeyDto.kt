package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * A single API key entry. A non-null `revokedAt` marks a revoked key.
 */
@Serializable
data class ApiKeyDto(
    val id: String = "",
    val name: String = "Untitled key",
    val prefix: String = "",
    val scopes: String = "",
    val callsToday: Int = 0,
    val quotaPerDay: Int? = null,
    val totalCalls: Int = 0,
    val lastUsedAt: String? = null,
    val revokedAt: String? = null,
    val createdAt: String = "",
)

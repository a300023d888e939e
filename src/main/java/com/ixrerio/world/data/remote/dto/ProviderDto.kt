/*
 * Holds one provider's status; absent JSON keys decode to defaults, so readiness becomes "unknown"
 * and latencyMs null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProviderDto(
    val id: String = "",
    val name: String = "",
    val readiness: String = "unknown",
    val detail: String = "",
    val latencyMs: Long? = null
)

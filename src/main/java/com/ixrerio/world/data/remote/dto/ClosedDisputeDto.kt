/*
 * Serializable closed-dispute record; every field has a default, so JSON missing keys still
 * decodes, with absent nullable fields becoming null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ClosedDisputeDto(
    val id: String = "",
    val reason: String? = null,
    val status: String = "",
    val resolution: String = "",
    val resolvedAt: String? = null,
    val link: String? = null
)

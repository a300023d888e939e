/*
 * Holds one provider's status decoded from remote JSON, and each field takes its default when its
 * key is absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent status reads as unknown, while provider and detail fall back to empty strings.
 */
@Serializable
data class InvestigationSourceDto(
    @SerialName("provider")
    val provider: String = "",
    @SerialName("status")
    val status: String = "unknown",
    @SerialName("detail")
    val detail: String = "",
)

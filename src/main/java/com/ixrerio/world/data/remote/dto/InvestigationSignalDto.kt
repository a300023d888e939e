/*
 * Holds one investigation signal decoded from remote JSON; every field has a default, so an absent
 * key decodes to it.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent severity reads as unknown, and an absent state reads as unavailable.
 */
@Serializable
data class InvestigationSignalDto(
    @SerialName("label")
    val label: String = "",
    @SerialName("severity")
    val severity: String = "unknown",
    @SerialName("state")
    val state: String = "unavailable",
    @SerialName("detail")
    val detail: String = "",
    @SerialName("source")
    val source: String = "Provider not labelled",
)

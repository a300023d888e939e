/*
 * Decoded condition: a missing type becomes empty, and any other missing field decodes as null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismConditionDto(
    val type: String = "",
    val value: Double? = null,
    val direction: String? = null,
    val window: String? = null,
    val level: String? = null,
)

/*
 * Serializable evidence entry; fields missing from the input decode as an empty statement or as
 * null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EntityEvidenceDto(
    val statement: String = "",
    val reference: String? = null,
    val observedAt: String? = null,
    val about: String? = null,
)

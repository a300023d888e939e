/*
 * Serializable lookup result; entity and unavailable both decode as null when absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EntityLookupDto(
    val entity: EntityDto? = null,
    val unavailable: String? = null,
)

/*
 * Links an address on a chain to a role and a label claim.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class EntityAddressDto(
    val chain: String = "",
    val address: String = "",
    val role: String = "",
    val claim: LabelClaimDto = LabelClaimDto(),
)

/*
 * Holds one entity summary decoded or encoded with kotlinx.serialization.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys still decode; openDisputes stays null when absent.
 */
@Serializable
data class EntitySummaryDto(
    val slug: String = "",
    val name: String = "",
    val kind: String = "",
    val claim: LabelClaimDto = LabelClaimDto(),
    val addressCount: Int = 0,
    val firstSeenAt: String = "",
    val openDisputes: Int? = null,
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Both fields default, so an item lacking label or value still decodes.
 */
@Serializable
data class PrismEvidenceItemDto(
    val label: String = "",
    val value: String = "",
) {
    /** The item's value, as the evidence line reads it. */
    val detail: String get() = value
}

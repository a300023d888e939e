/*
 * Carries a single observedAt string decoded with kotlinx.serialization; if the key is missing it
 * defaults to an empty string.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DexSourceDto(
    val observedAt: String = "",
)

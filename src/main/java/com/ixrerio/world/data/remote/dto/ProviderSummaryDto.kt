/*
 * Provider counts by state, each decoding to zero when its JSON key is absent.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProviderSummaryDto(
    val total: Int = 0,
    val live: Int = 0,
    val needsKey: Int = 0,
    val degraded: Int = 0
)

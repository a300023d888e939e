/*
 * Serializable watch-creation body; kind, chain and target are required, symbol and label
 * optional.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrismWatchCreateRequest(
    val kind: String,
    val chain: String,
    val target: String,
    val symbol: String? = null,
    val label: String? = null,
)

/*
 * Kotlinx-serializable reply where every field has a default, so missing keys decode as empty or
 * false.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SimpleMessageDto(
    val message: String = "",
    val challengeId: String = "",
    val reference: String = "",
    val ok: Boolean = false,
)

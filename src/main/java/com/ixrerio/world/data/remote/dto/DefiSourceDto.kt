/*
 * Serializable state string with optional timestamp and reason; missing fields decode as empty or
 * null.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DefiSourceDto(
    val state: String = "",
    val at: Long? = null,
    val reason: String? = null,
)

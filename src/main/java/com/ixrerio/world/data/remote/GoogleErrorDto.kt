/*
 * Serializable error body whose missing error or code fields decode as empty strings.
 */
package com.ixrerio.world.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GoogleErrorDto(
    val error: String = "",
    val code:  String = "",
)

/*
 * Carries one guard's label, detail and status, which defaults to "clear".
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class NativeGuardDto(
    val label: String = "",
    val detail: String = "",
    val status: String = "clear",
)

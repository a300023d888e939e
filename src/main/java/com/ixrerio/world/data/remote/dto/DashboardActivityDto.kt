/*
 * Serializable activity entry whose id, text and time are strings defaulting to empty.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DashboardActivityDto(
    val id: String = "",
    val text: String = "",
    val time: String = ""
)

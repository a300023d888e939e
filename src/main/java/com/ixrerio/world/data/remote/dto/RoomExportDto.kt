/*
 * Serializable export record; missing fields decode to defaults, so format becomes pdf and
 * watermarked false.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RoomExportDto(
    val id: String = "",
    val format: String = "pdf",
    val status: String = "",
    val watermarked: Boolean = false,
    val createdAt: String = ""
)

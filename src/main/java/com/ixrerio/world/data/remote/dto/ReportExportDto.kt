/*
 * Decodes one exported report entry from JSON.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Only roomId and byteSize accept null; the other fields take their defaults when their keys are
 * absent.
 */
@Serializable
data class ReportExportDto(
    val id: String = "",
    val roomId: String? = null,
    val roomTitle: String = "Deleted room",
    val format: String = "pdf",
    val status: String = "",
    val watermarked: Boolean = false,
    val byteSize: Long? = null,
    val sourceAppendix: String = "",
    val createdAt: String = "",
)

/*
 * Holds one room summary decoded from JSON, including its evidence, caveat and export counts.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes instead of failing.
 */
@Serializable
data class RoomSummaryDto(
    val id: String = "",
    val title: String = "Untitled room",
    val summary: String = "",
    val roomType: String = "",
    val status: String = "open",
    val chain: String? = null,
    val target: String? = null,
    val evidenceCount: Int = 0,
    val caveatCount: Int = 0,
    val exportCount: Int = 0,
    val latestProvider: String? = null,
    val latestObservedAt: String? = null,
    val createdAt: String = "",
    val updatedAt: String = "",
)

/*
 * Serializable project row; fields absent from the input decode as empty strings.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DashboardProjectDto(
    val id: String = "",
    val name: String = "",
    val status: String = "",
)

/*
 * One analysis provider's name, readiness label and configured flag; defaults cover missing keys.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class AnalysisProviderDto(
    val name: String = "",
    val readiness: String = "unknown",
    val configured: Boolean = false,
)

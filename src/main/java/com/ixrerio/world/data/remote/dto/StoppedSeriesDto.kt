/*
 * Serializable record of a stopped series; missing keys decode as empty strings or zero.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoppedSeriesDto(
    val chain: String = "",
    val slug: String = "",
    val lastMs: Long = 0L,
)

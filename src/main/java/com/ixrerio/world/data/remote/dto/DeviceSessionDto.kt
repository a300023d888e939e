/*
 * Serializable record of one device session; missing fields decode to defaults, such as label
 * "This device", platform "web" and current false.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSessionDto(
    val id: String = "",
    val label: String = "This device",
    val platform: String = "web",
    val appVersion: String? = null,
    val createdAt: String = "",
    val lastSeenAt: String = "",
    val current: Boolean = false,
)

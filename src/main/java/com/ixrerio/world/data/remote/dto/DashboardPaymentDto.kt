/*
 * Serializable payment row whose fields decode as empty strings when absent from the input.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class DashboardPaymentDto(
    val id: String = "",
    val label: String = "",
    val amount: String = "",
    val status: String = "",
)

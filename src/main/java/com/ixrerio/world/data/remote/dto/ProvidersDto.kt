/*
 * Pairs a provider summary with the provider list; absent keys yield a default summary and an
 * empty list.
 */
package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ProvidersDto(
    val generatedAt: String = "",
    val summary: ProviderSummaryDto = ProviderSummaryDto(),
    val providers: List<ProviderDto> = emptyList()
)

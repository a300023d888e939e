package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Wire shape of a chart key: the (chain, slug) pair of the market a chart
 * belongs to.
 */
@Serializable
data class ChartKeyDto(
    val chain: String = "",
    /**
     * Slug of the market the chart reflects. Empty when none was sent.
     */
    val slug: String = "",
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The price-check verdict. [state] defaults to "unchecked"; [label] is the
 * display text; [note] is an optional footnote.
 */
@Serializable
data class PriceCheckDto(
    val state: String = "unchecked",
    val label: String = "",
    val note: String? = null,
)

package com.ixrerio.world.data.rewind

import kotlinx.serialization.Serializable

/** A rewind mark together with its rows. */
@Serializable
data class RewindFile(
    val mark: RewindMark,
    val rows: List<RewindRow>,
)

package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/** Drift — price, score and risk changes plus how long it has been held. */
@Serializable
data class PrismWatchDriftDto(
    val pricePct: Double? = null,
    val scoreDelta: Int? = null,
    val riskMoved: String? = null,
    val heldForHours: Double = 0.0
)

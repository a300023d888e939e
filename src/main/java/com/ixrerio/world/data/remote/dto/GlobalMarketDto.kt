package com.ixrerio.world.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The aggregate global market board: market-wide totals plus coverage. Every field is optional;
 * a missing field is rendered as absence, never a fabricated value.
 */
@Serializable
data class GlobalMarketDto(
    /** Market-wide snapshot, or null when none is available. */
    val reading: GlobalReadingDto? = null,
    val fetchedAtSeconds: Long = 0L,
    val readAtSeconds: Long = 0L,
    /** Freshness label; defaults to "current". */
    val state: String = "current",
    /** Freshness reason, or null. */
    val note: String? = null,
    val coverage: BoardCoverageDto? = null,
    /** Why there is no coverage, or null. */
    val coverageNote: String? = null,
    val stablecoins: DefiFigureDto? = null,
    val tvl: DefiFigureDto? = null,
)

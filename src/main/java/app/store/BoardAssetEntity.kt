/*
 * The Room row for the board table: one asset per record, keyed by slug. It holds market figures,
 * scores, and JSON text columns, which BoardRowsQuery reads back column by column.
 */
package app.store

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only prismRank, anomalyRank and disputedReason are nullable, so every other column must always
 * hold a value.
 */
@Entity(tableName = "board")
data class BoardAssetEntity(
    @PrimaryKey val slug: String,
    val rank: Int,
    val symbol: String,
    val name: String,
    val chain: String,
    val category: String,
    val priceUsd: Double,
    val marketCapUsd: Double,
    val volume24hUsd: Double,
    val turnoverPercent: Double,
    val change1hPercent: Double,
    val change24hPercent: Double,
    val change7dPercent: Double,
    val prismScore: Int,
    val riskLevel: String,
    val momentum: String,
    val anomalyScore: Int,
    val prismRank: Int?,
    val anomalyRank: Int?,
    val disputedReason: String?,
    val read: String,
    val nextCheck: String,
    val evidenceJson: String,
    val href: String,
    val seriesJson: String,
    val provider: String,
    val observedAt: Long,
)

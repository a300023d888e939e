/*
 * Narrows a list of market assets for the board in three passes and then orders it: a scope
 * filter, the optional BoardFilters thresholds, and a case-insensitive text match, followed by the
 * chosen SortMode. Each pass builds a new list, so the input list itself is never reordered or
 * changed.
 */
package app.board

import app.dashboard.MarketAsset
import kotlin.math.abs

class AssetFilterCoroutine(private val owner: WatchViewModel) {
    suspend operator fun invoke(
        assets: List<MarketAsset>,
        sort: BoardScope,
        rank: SortMode,
        query: String,
        filters: BoardFilters,
    ): List<MarketAsset> {
        var list = when (sort) {
            BoardScope.All -> assets
            // Moving keeps assets whose 24h change is at least 1 percent in either direction, so
            // -1.5 and +1.0 pass but 0.9 does not.
            BoardScope.Moving -> assets.filter { abs(it.change24hPercent) >= 1.0 }
            BoardScope.Anomalies -> assets.filter { it.anomalyScore > 0 }
            BoardScope.Prism -> assets.filter { it.prismScore >= 60 }
        }
        // Skipped when no filter is set; each set threshold can reject an asset on its own, so an
        // asset must pass all of them to stay.
        if (filters.activeFilterCount != 0) {
            list = list.filter {
                val changePct = it.change24hPercent
                if (filters.minScore != null && it.prismScore < filters.minScore) return@filter false
                if (filters.minMovePct != null && abs(changePct) < filters.minMovePct) return@filter false
                if (filters.minVolumeUsd != null && it.volume24hUsd < filters.minVolumeUsd) return@filter false
                if (filters.maxRisk != null &&
                    BoardFilters.riskRank(it.riskLevel) > BoardFilters.riskRank(filters.maxRisk)) {
                    return@filter false
                }
                // Zero change counts as not an outflow, so only strictly negative changes pass.
                if (filters.outflowOnly && changePct >= 0.0) return@filter false
                true
            }
        }
        if (query.isNotBlank()) {
            // A query of " ETH " becomes "eth" and matches any symbol or name containing it.
            val needle = query.trim().lowercase()
            list = list.filter {
                it.symbol.lowercase().contains(needle) || it.name.lowercase().contains(needle)
            }
        }
        // Default keeps the filtered order; the other modes sort descending with a stable sort, so
        // ties keep their earlier order.
        return when (rank) {
            SortMode.Default -> list
            SortMode.Volume -> list.sortedByDescending { it.volume24hUsd }
            SortMode.Change -> list.sortedByDescending { abs(it.change24hPercent) }
            // Primary key first, ties broken by a secondary key.
            SortMode.PrismScore -> list.sortedWith(
                compareByDescending<MarketAsset> { it.prismScore }
                    .thenByDescending { abs(it.change24hPercent) },
            )
            SortMode.Anomaly -> list.sortedWith(
                compareByDescending<MarketAsset> { it.anomalyScore }
                    .thenByDescending { it.prismScore },
            )
        }
    }
}

package app.board

import app.mapping.riskLevelRank
import app.rewind.StoredBoardRow
import kotlin.comparisons.nullsFirst

// Stored board: there is no market data here, so everything this chain CAN filter
// (score, volume, risk) is filtered and everything it cannot is said out loud rather
// than silently dropped.
class BoardFilter : suspend (TimestampedState?, BoardScope, SortMode, String, BoardFilters) -> StoredShape? {

    override suspend fun invoke(
        source: TimestampedState?,
        scope: BoardScope,
        sort: SortMode,
        query: String,
        filters: BoardFilters,
    ): StoredShape? {
        // Any source other than a stored board gives null.
        val stored = source as? Shown ?: return null
        var rows: List<StoredBoardRow> = stored.board.rows
        val total = rows.size
        val notice = when {
            scope == BoardScope.Moving ->
                "Prism did not store the 24 hour move, so a stored board cannot " +
                    "say what moved. Choose All to see its rows."
            scope == BoardScope.Anomalies ->
                "Prism did not store the anomaly ranking, so a stored board cannot " +
                    "say what was unusual. Choose All to see its rows."
            filters.minMovePct != null || filters.outflowOnly ->
                "Prism did not store the 24 hour move, so the move screens cannot " +
                    "run on a stored board. Clear them to see its rows."
            else -> null
        }
        // A notice wins over all filtering, so no rows come back and only the stored total is
        // reported.
        if (notice != null) return StoredShape(rows = emptyList(), total = total, order = "", cannot = notice)
        // Quality scope: only rows scoring 60 or more.
        if (scope == BoardScope.Prism) rows = rows.filter { (it.prismScore ?: -1) >= 60 }
        // Filters: everything they CAN filter here, filtered.
        rows = rows.filter { r ->
            (filters.minScore == null || (r.prismScore ?: -1) >= filters.minScore) &&
                (filters.minVolumeUsd == null || (r.volume24hUsd ?: -1.0) >= filters.minVolumeUsd) &&
                (filters.maxRisk == null || (r.riskLevel != null && riskLevelRank(r.riskLevel) <= riskLevelRank(filters.maxRisk)))
        }
        // Search.
        val q = query.trim().lowercase()
        // Both sides are lowercased, so the search ignores case.
        if (q.isNotEmpty()) rows = rows.filter { it.symbol.lowercase().contains(q, false) }
        // Sort: only by what is STORED. Anything else keeps the stored order and says so.
        val (sorted, shownBy) = when (sort.ordinal) {
            0 -> rows to "by volume"
            1 -> rows to "by volume, the move was not stored"
            2 -> rows.sortedWith(ValueComparator(nullsFirst<Double>(), 0)) to "by volume"
            3 -> rows.sortedWith(ValueComparator(nullsFirst<Int>(), 1)) to "by score"
            4 -> rows to "by volume, no anomaly ranking was stored"
            else -> throw NoWhenBranchMatchedException()
        }
        // total counts the rows before scope, filters and search, so it can exceed the rows shown.
        return StoredShape(rows = sorted, total = total, order = shownBy, cannot = null)
    }
}

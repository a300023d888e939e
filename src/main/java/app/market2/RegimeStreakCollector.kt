package app.market2

import app.quote.AlertResult
import app.quote.snapshotOrNull
import app.rewind.DisplayMode
import com.ixrerio.world.data.rewind.RewindMark

class RegimeStreakCollector {
    /**
     * Finds the run of consecutive provider-backed readings, newest first, that
     * carry the same regime label as the current snapshot. The walk stops at the
     * first earlier reading that is not provider-backed or has a different label.
     */
    suspend fun collect(marks: List<RewindMark>, reading: AlertResult): RegimeStreak? {
        val snapshot = reading.snapshotOrNull() ?: return null
        val regime = snapshot.regimeLabel
            .takeUnless { it.isBlank() }
            ?: return null
        val generatedAt = snapshot.generatedAt

        // Readings after the snapshot's generation time are ignored, so the streak never runs
        // ahead of the shown snapshot.
        val relevant = marks.filter { mark ->
            mark.at <= generatedAt.toEpochMilli()
        }
        // A run needs the current reading plus at least one earlier reading.
        if (relevant.size < 2) return null

        // Only provider-backed readings can start or extend a run.
        fun isProviderBacked(mark: RewindMark): Boolean =
            DisplayMode.modeOf(mark.state, mark.provider) == DisplayMode.Provider

        // The list is treated as oldest first, so the last element is the current reading.
        val latest = relevant.last()
        if (latest.regime != regime || !isProviderBacked(latest)) return null

        // Walk backwards while the label stays the same and the reading was
        // provider-backed. The first reading that is not provider-backed or
        // carries a different label breaks the run.
        var firstIndex = relevant.lastIndex
        while (firstIndex > 0) {
            val previous = relevant[firstIndex - 1]
            if (previous.regime != regime) break
            if (!isProviderBacked(previous)) break
            firstIndex--
        }

        // Stays null when the earlier reading is absent, not provider-backed or blank-labelled.
        val before: String? = relevant.getOrNull(firstIndex - 1)
            ?.takeIf { isProviderBacked(it) }
            ?.regime
            ?.takeUnless { it.isBlank() }

        // For example, 5 relevant marks with firstIndex 3 give 2 readings.
        val readings = relevant.size - firstIndex
        // One reading with no known previous label says nothing, so no streak.
        if (readings == 1 && before == null) {
            return null
        }

        return RegimeStreak(
            since = relevant[firstIndex].instant,
            until = relevant.last().instant,
            readings = readings,
            before = before,
        )
    }
}

/*
 * Merges stored records with the phone's rewind marks into one list of detents. A stored record
 * counts only if it is older than the earliest phone mark and within 45 days of the newest one.
 * Records older than 7 days are grouped into 6-hour buckets by groupAndPickMax, and newer ones
 * into 1-hour buckets. The result lists the stored detents in time order, then the phone detents.
 */
package app.board

import app.display.toDisplayMode
import app.mapping.groupAndPickMax
import app.rewind.DisplayMode
import app.rewind.RewindDetent
import app.rewind.TimedRecord
import com.ixrerio.world.data.rewind.RewindMark
import java.time.Duration

/**
 * Builds the board's detents: stored rows older than the first phone mark, thinned by age and
 * marked as provider rows, followed by the phone marks themselves.
 */
internal class BoardRowsBuilder : suspend (List<RewindMark>, List<TimedRecord>, Long?) -> List<RewindDetent> {

    override suspend fun invoke(
        phoneItems: List<RewindMark>,
        storedItems: List<TimedRecord>,
        anchorId: Long?,
    ): List<RewindDetent> {
        val hourlyFor = Duration.ofDays(7)
        val reach = Duration.ofDays(45)
        // coerceAtLeast keeps the bucket at one hour or more, and 6 hours gives 21,600,000 ms.
        val bucketSize = Duration.ofHours(6).toMillis().coerceAtLeast(Duration.ofHours(1).toMillis())
        // After sorting, distinctBy keeps the first mark at each timestamp, so no two phone
        // detents share a time.
        val phonePoints = phoneItems.sortedBy { it.at }.distinctBy { it.at }
        // With no phone marks the result is empty, even when stored records exist.
        val oldest = phonePoints.firstOrNull() ?: return emptyList()
        val newest = phonePoints.last().at
        val older = storedItems.filter { it.at < oldest.at }
        val from = newest - reach.toMillis()
        val detailFrom = newest - hourlyFor.toMillis()
        // Example: with the newest mark at day 50, from is day 5 and detailFrom is day 43, so a
        // record at day 40 goes into a 6-hour bucket and one at day 45 into an hourly bucket.
        val rows = older.filter { it.at in from..newest }
        val hourly = rows.filter { it.at < detailFrom }
            .groupAndPickMax(bucketSize)
        val detail = rows.filter { it.at >= detailFrom }
            .groupAndPickMax(Duration.ofHours(1).toMillis())
        val kept = hourly + detail
        // The anchored stored row is added back only when thinning dropped it.
        val anchorRow = anchorId
            ?.let { id -> older.find { it.at == id } }
            ?.takeIf { anchor -> kept.none { it.at == anchor.at } }
        val subsquid = (kept + listOfNotNull(anchorRow))
            .sortedBy { it.at }
            .mapTo(mutableListOf()) {
                RewindDetent(it.at, stored = true, kind = DisplayMode.Provider)
            }
        val prism = phonePoints.map {
            RewindDetent(it.at, stored = false, kind = it.state.toDisplayMode(it.provider))
        }
        return subsquid + prism
    }
}

package app.rewind

import java.time.Instant

/**
 * The stored board read for one mark: the time it stands for, its [rows], and the oldest
 * observation time, if one is known.
 */
data class StoredBoard(
    val at: Instant,
    val rows: ArrayList<StoredBoardRow>,
    val oldestObservedAt: Instant?,
)

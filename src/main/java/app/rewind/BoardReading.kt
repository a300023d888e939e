package app.rewind

import app.dashboard.MarketAsset
import java.time.Instant

/** One board reading. */
internal data class BoardReading(
    /** The reading's assets. */
    val assets: List<MarketAsset>,
    /** When the reading was taken, if known. */
    val at: Instant?,
    /** Where the reading came from, if known. */
    val provider: String?,
    /** The state recorded for the reading. */
    val state: String?,
)

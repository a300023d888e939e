package app.dashboard

import java.time.Instant

/** The market board's matching rows and where and when they were read. */
data class MarketScreen(
    val matches: List<ScreenMatch>,
    val matched: Int,
    val scanned: Int,
    val returned: Int,
    val describe: String,
    val source: String,
    val fetchedAt: Instant,
    val isLive: Boolean,
    val state: String,
    val note: String,
    /** Whether the UI may show a date for the board. */
    val dated: Boolean,
)

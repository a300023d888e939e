package app.rewind

import java.time.Duration

/**
 * Size and age limits for Rewind readings.
 *
 * @property maxReadings the most readings kept.
 * @property maxAge the longest a reading is kept.
 * @property denseWindow the window within which readings count as dense.
 * @property maxRows the most board rows kept for a reading.
 * @property seriesPoints the most points in one series.
 */
data class RewindLimits(
    val maxReadings: Int = 240,
    val maxAge: Duration = Duration.ofDays(7),
    val denseWindow: Duration = Duration.ofHours(24),
    val maxRows: Int = 400,
    val seriesPoints: Int = 16,
)

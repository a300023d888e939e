package app.timing

import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.rewind.ReadingConverters
import java.time.Duration
import java.time.Instant

/** The app's standard durations. */
object Durations {
    /** The standard motion: the longer of the app's two tweens (240 ms). */
    val standard: Duration = Duration.ofMillis(240)
}

/** Whether this reading is older than [ReadingConverters.maxAge] at [now]; having none counts as stale. */
fun AlertResult.isStale(now: Instant): Boolean = when (this) {
    is Live -> Duration.between(at, now) > ReadingConverters.maxAge
    is Cached -> Duration.between(at, now) > ReadingConverters.maxAge
    is Unavailable -> true
}

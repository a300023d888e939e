package app.freshness

import app.dashboard.Freshness
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import java.time.Duration
import java.time.Instant

/**
 * How fresh [reading] is at [now]: a live value no older than [maxAge] is [Freshness.Live], an
 * older one or a held one is [Freshness.Cached], and none is [Freshness.Unavailable].
 */
fun freshnessAt(reading: AlertResult, now: Instant, maxAge: Duration): Freshness = when (reading) {
    is Live -> if (Duration.between(reading.at, now) > maxAge) Freshness.Cached else Freshness.Live
    is Cached -> Freshness.Cached
    is Unavailable -> Freshness.Unavailable
}

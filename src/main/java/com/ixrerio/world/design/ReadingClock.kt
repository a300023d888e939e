package com.ixrerio.world.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.ClockStateFactory
import app.ui.StyleProvider
import app.quote.AlertResult
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import java.time.Duration
import java.time.Instant

/** The clock readings are aged against: the system time, stepping each second. */
open class ReadingClock {
    open fun currentInstant(): Instant = Instant.now()

    /** How [nowState] is made: the app's one second clock. */
    protected open val clockSource: StyleProvider get() = ClockStateFactory.INSTANCE

    /** The time now, kept current while it is shown. */
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun nowState(): State<Instant> = clockSource.createStyle(currentComposer) as State<Instant>

    @Composable
    fun now(): State<Instant> = nowState()

    @Composable
    fun ticking(): State<Instant> = nowState()

    @Composable
    fun observeNow(): State<Instant> = nowState()

    @Composable
    fun rememberNow(): State<Instant> = nowState()
}

/** The clock the screens age readings against. */
val LocalClock = ClockLocal

/** How long ago [at] was, short: "now", "5m", "3h", "2d". */
fun shortAge(at: Instant, now: Instant): String {
    val seconds = Duration.between(at, now).seconds.coerceAtLeast(0)
    return when {
        seconds < 60 -> "now"
        seconds < 3_600 -> "${seconds / 60}m"
        seconds < 86_400 -> "${seconds / 3_600}h"
        else -> "${seconds / 86_400}d"
    }
}

/** [shortAge] under the name the reading text uses. */
fun formatAge(at: Instant, now: Instant): String = shortAge(at, now)

/** When the reading's value was fetched: the held value's time for one that is not updating. */
val AlertResult.fetchedAt: Instant?
    get() = when (this) {
        is Live -> at
        is Cached -> at
        is Unavailable -> lastKnown?.at
    }

/** Where the reading's value came from. */
val AlertResult.provider: String?
    get() = when (this) {
        is Live -> provider
        is Cached -> provider
        is Unavailable -> lastKnown?.provider
    }

/** The reading's value, or the last one held for a reading that is not updating. */
val AlertResult.lastValue: Any?
    get() = when (this) {
        is Live -> value
        is Cached -> value
        is Unavailable -> lastKnown?.value
    }

package app.boot

import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Never returns normally and runs until its coroutine is cancelled. switchTimes must not be empty,
 * or first() throws.
 */
@Suppress("UNCHECKED_CAST")
suspend fun clockTicker(timeState: MutableState<Any?>): Nothing {
    while (true) {
        timeState.value = LocalTime.now()
        val now = ZonedDateTime.now()
        val today = now.toLocalDate()
        val times = DayNightTimes.dayTimes as List<LocalTime>
        // Today's switch times plus one tomorrow, so a later entry always exists.
        val candidates = times.map { today.atTime(it) } + today.plusDays(1L).atTime(times.first())
        // Takes the first later entry in list order, so switchTimes must be ascending. With 07:00
        // and 19:00 at 20:00, the next time is 07:00 tomorrow.
        val next = candidates.map { it.atZone(now.zone) }.first { it.isAfter(now) }
        // Wake shortly after the next switch time.
        delay(Duration.between(now, next).toMillis() + 250L)
    }
}

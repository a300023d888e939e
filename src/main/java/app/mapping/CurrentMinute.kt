package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.ixrerio.world.design.LocalClock
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * The clock's current time, stepping once per minute.
 *
 * [derivedStateOf] notifies only when the value it derives actually changes, so a caller that reads this re-runs
 * on the minute, not on every tick of the clock.
 */
@Composable
fun minuteNow(): Instant {
    val now = LocalClock.current.now()
    // Keyed on the clock's state object, so a new clock rebuilds the derivation. For example,
    // 10:42:37.5 truncates to 10:42:00.
    val minute by remember(now) { derivedStateOf { now.value.truncatedTo(ChronoUnit.MINUTES) } }
    return minute
}

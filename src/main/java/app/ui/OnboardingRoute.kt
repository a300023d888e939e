/*
 * Builds lambdas that turn a last-read instant and a ticking now state into short, spoken and
 * offline text. Each lambda reads now.value when it is called, so the age stays current.
 */
package app.ui

import androidx.compose.runtime.State
import app.common.agoPhrase
import app.status.readStatus
import com.ixrerio.world.design.shortAge
import java.time.Instant

internal fun shortAgeOf(readAt: Instant?, now: State<Instant>): () -> String? = {
    if (readAt != null) shortAge(readAt, now.value) else null
}

// Spells out the short age ("5m") as words for screen readers.
internal fun spokenAgeOf(readAt: Instant?, now: State<Instant>): () -> String? = {
    if (readAt != null) {
        val short = shortAge(readAt, now.value)
        // The last character is treated as the unit: "5m" becomes "5 minutes old" and "1h" becomes
        // "1 hour old". Any other letter is read as days.
        val amount = short.dropLast(1)
        val unit = when (short.last()) {
            'h' -> "hour"
            'm' -> "minute"
            's' -> "second"
            else -> "day"
        }
        if (amount == "1") "1 $unit old" else "$amount ${unit}s old"
    } else {
        null
    }
}

internal fun offlineNoticeOf(readAt: Instant?, now: State<Instant>): () -> String = {
    val current = now.value
    if (readStatus(false, readAt, current).lastReadAt == null) {
        "No connection. Nothing has been read on this phone yet."
    } else {
        "No connection. Showing what this phone holds. Market figures were read " +
            agoPhrase(readAt, current) + "."
    }
}

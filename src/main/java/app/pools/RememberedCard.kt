package app.pools

import java.time.Duration
import java.time.Instant

/** How long ago a held read was asked, against [reference] (now when null). */
internal object RememberedCard {
    fun ago(at: Instant, reference: Instant?): String {
        val minutes = Duration.between(at, reference ?: Instant.now()).toMinutes().coerceAtLeast(0L)
        return when {
            minutes < 1 -> "under a minute ago"
            minutes < 60 -> "$minutes min ago"
            minutes < 48 * 60 -> "${minutes / 60} h ago"
            else -> "${minutes / (24 * 60)} days ago"
        }
    }
}

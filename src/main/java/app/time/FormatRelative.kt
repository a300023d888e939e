package app.time

import java.time.Instant

/** How long before [now] [at] was: "just now", "5m ago" ([app.view.formatTime]). */
fun formatRelative(at: Instant, now: Instant): String = app.view.formatTime(at, now)

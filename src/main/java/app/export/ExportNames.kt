package app.export

import java.time.Instant

// Names the export rows read that this package does not otherwise hold.

/** How long before [now] [then] was, as the settings rows say it ("5 min ago"). */
internal fun relativeTime(then: Instant, now: Instant): String = app.device.relativeTime(then, now)

/** An export's format as its label: the format id the server sends. */
internal val String.name: String get() = this

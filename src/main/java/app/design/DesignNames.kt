package app.design

import java.time.Instant

// The rules screen's clock names, joined to the reading clock the other screens age readings by.

/** The clock the screens age readings against. */
val LocalClock = com.ixrerio.world.design.LocalClock

/** How long ago [at] was, short: "now", "5m", "3h", "2d". */
fun describeAge(at: Instant, now: Instant): String = com.ixrerio.world.design.formatAge(at, now)

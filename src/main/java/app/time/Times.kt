package app.time

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LockOpen
import androidx.compose.ui.graphics.vector.ImageVector
import java.time.Instant

/*
 * The time names callers import from this package, joined to the formatters that hold them.
 */

/** The time of day of a moment, under the name some screens use. */
typealias TimeStamps = app.format.Timestamps

/** How long ago a moment was, as it is read out: "just now", "5 min ago". */
object RelativeTime {
    fun describe(at: Instant, now: Instant): String = app.device.relativeTime(at, now)
}

/** How long ago [at] was: "just now", "5 min ago". */
fun ago(at: Instant, now: Instant): String = app.device.relativeTime(at, now)

/** The open lock glyph, beside [app.export.LockIcons]' closed one. */
object LockOpenIcon {
    fun get(): ImageVector = Icons.Outlined.LockOpen
}

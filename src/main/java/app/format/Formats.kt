package app.format

import app.ui.components.AppComponents
import java.time.Instant

/*
 * The formatting names callers import from this package, joined to the formatters that hold them.
 */

/** Text from the server as it is shown: trimmed, with each run of white space made one space. */
object TextCleaner {
    private val whiteSpace = Regex("\\s+")

    fun clean(text: String): String = text.trim().replace(whiteSpace, " ")
}

/** The time of day of a moment, as the rows show it ("14:05"). */
object Timestamps {
    fun format(at: Instant): String = app.util.StoreFunctions.formatTime(at, java.time.ZoneId.systemDefault())
}

/** How long ago [at] was, short: "now", "5m", "3h", "2d". */
fun describeAge(at: Instant, now: Instant): String = com.ixrerio.world.design.formatAge(at, now)

/** How long ago [at] was, short: "now", "5m", "3h", "2d". */
fun formatAge(at: Instant, now: Instant): String = com.ixrerio.world.design.formatAge(at, now)

/** A change as signed percent text ("+12.3%"). */
fun pct(value: Double): String = AppComponents.formatPercentChange(value)

package app.util

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Science
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** [modifier] with its composed parts resolved in [composer], ready to set on a node. */
fun resolveModifier(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)

/** The status bar's pieces: the demo glyph and the time of day. */
object StoreFunctions {
    /** The glyph shown beside "Demo data". */
    fun demoIcon(): ImageVector = Icons.Outlined.Science

    /** [at] as a 24-hour time of day in [zone] ("14:05"), as the rows show times. */
    fun formatTime(at: Instant, zone: ZoneId): String = DateTimeFormatter.ofPattern("HH:mm", Locale.UK).withZone(zone).format(at)
}

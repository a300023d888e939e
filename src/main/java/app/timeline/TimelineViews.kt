package app.timeline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.dashboard.DashboardEntry
import app.theme.ThemeSettings
import app.ui.TypeScale
import app.ui.compose
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/*
 * The timeline row LambdaDispatcher (kind 8) restarts, under the object name it calls. No file holds it;
 * it is written from its arguments.
 */

object TimelineViews {
    /** When [entry] happened, in the reader's zone; [entry] and [settings] carry nothing more to show. Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun entryRow(entry: DashboardEntry, at: Instant, settings: ThemeSettings, composer: Composer, changed: Int) =
        compose(composer) {
            Text(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).withZone(ZoneId.systemDefault()).format(at), style = TypeScale.body)
        }
}

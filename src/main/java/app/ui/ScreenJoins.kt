package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.timeline.Timeline
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A position's section body (kind 18: its stop and who placed it) is one of the content slots. */
typealias PanelContent = ScreenSlotContent

/** What a scan reports its outcome through: the haptics sink that handles scanned text. */
typealias TextScanHost = FeedbackSink

/** A timeline: each entry's time in the reader's zone beside what happened, oldest first. */
object TimelineView {
    private val clock = DateTimeFormatter.ofPattern("HH:mm", Locale.UK)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun show(timeline: Timeline, zone: ZoneId, composer: Composer, changed: Int) = compose(composer) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            for ((at, text) in timeline.entries) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    Text(clock.withZone(zone).format(at), color = RoomTheme.colors.textTertiary, style = TabularTextStyles.caption)
                    Text(text, color = RoomTheme.colors.textPrimary, style = TabularTextStyles.body)
                }
            }
        }
    }
}

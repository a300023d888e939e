/*
 * Builds the sheet header in one of two modes, chosen by whether a rewind reading is passed. With
 * a reading, the row shows a demo or cached badge, the time the reading was taken and a "Now"
 * button that calls onShow. Without a reading, the row shows a provenance line for the quote
 * status next to a summary such as "12 by score · 3 screens". The summary mode stacks its two
 * parts when the font is scaled up. In both modes, the chart actions for meta and then the footer
 * follow the row, in that order.
 */
package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.quote.ChartModel
import app.quote.QuoteStatus
import app.rewind.RewindReading
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.CacheBadge
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.VoltageRoles
import app.ui.buttons.ReadingAction
import app.window.LocalDemoMode
import com.ixrerio.world.design.CacheChip
import com.ixrerio.world.design.ProvenanceLine
import com.ixrerio.world.design.provenanceOf
import java.time.Instant
import java.time.ZoneId
import java.util.Locale

/**
 * The sheet's header: the rewind reading with a way back to now, or else the board's summary;
 * then the chart actions.
 */
@Composable
internal fun ColumnScope.BoardSheetContent2(
    board: RewindReading?,
    meta: ChartModel,
    onPrimary: () -> Unit,
    onShow: () -> Unit,
    shownCount: Int,
    sort: SortMode,
    screenCount: Int,
    status: QuoteStatus,
    colors: VoltageRoles,
    isDemo: Boolean,
    now: Instant,
) {
    // The minimum height is 48dp while a reading is shown and 40dp otherwise, so the row keeps
    // that height even when its contents are shorter.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = if (board != null) 48.dp else 40.dp)
            .padding(start = SheetStartInset, top = Spacing.medium, end = Spacing.medium, bottom = Spacing.small),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (board != null) {
            Row(
                modifier = Modifier.weight(1.0f),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // isDemo picks the Demo badge over the Cached one, so the badge does not depend on
                // the reading itself.
                CacheChip(if (isDemo) CacheBadge.Demo else CacheBadge.Cached)
                val zone = ZoneId.systemDefault()
                // The reading's time is formatted against now in the device's default zone. The
                // shape of the returned string then picks the preposition below.
                val moment = formatReadMoment(board.mark.at, now, zone)
                // A moment with a space in it is a date ("on ..."), otherwise a time ("at ...").
                Text(
                    text = "As read on this phone " + (if (moment.contains(' ')) "on " else "at ").plus(moment),
                    color = colors.rewind.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TabularTextStyles.caption,
                )
            }
            // Tapping this button calls onShow, not onPrimary, which is kept for the chart actions
            // below.
            ReadingAction(
                label = "Now",
                onClick = onShow,
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                semanticLabel = "Show the board as it is now",
            )
        } else {
            val sortName = sort.label.lowercase(Locale.ROOT)
            // screenCount 1 gives " · 1 screen" and 3 gives " · 3 screens". Zero or a negative
            // count adds nothing.
            val screens = if (screenCount > 0) " \u00b7 " + screenCount + " " + (if (screenCount == 1) "screen" else "screens") else ""
            // With shownCount 12 and a sort label of "Score", this gives "12 by score", plus the
            // screens part. Lowercasing with Locale.ROOT keeps the result the same whatever the
            // device locale.
            val summary = shownCount.toString() + " by " + sortName + screens
            // A font scale of 1.15 or more stacks the provenance above the summary. For example,
            // 1.3 stacks them and 1.0 keeps them on one row.
            val largeText = LocalDensity.current.fontScale >= 1.15f
            if (largeText) {
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(Spacing.tight),
                ) {
                    ProvenanceLine(provenanceOf(status, LocalDemoMode.current))
                    Text(
                        text = summary,
                        color = colors.muted,
                        maxLines = 1,
                        style = TabularTextStyles.label,
                    )
                }
            } else {
                // The provenance line takes the remaining width, and the summary keeps its natural
                // width at the end.
                ProvenanceLine(
                    provenanceOf(status, LocalDemoMode.current),
                    modifier = Modifier.weight(1.0f),
                )
                Text(
                    text = summary,
                    modifier = Modifier.padding(end = Spacing.small),
                    color = colors.muted,
                    maxLines = 1,
                    style = TabularTextStyles.label,
                )
            }
        }
    }
    ChartActions(meta, onPrimary)
    SheetFooter()
}

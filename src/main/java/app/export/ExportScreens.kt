/*
 * Renders a history of report exports. showExportQuota takes a Live ReportHistory, builds a
 * monthly usage line for the section subtitle, and hands the exports to PrismScreenLambda with
 * showExportItem as the per-item content. Each row shows the room title, the format name and a
 * relative creation time. Every row is measured against the same instant passed down from the
 * caller.
 */
@file:JvmName("ExportScreens")

package app.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.dashboard.ReportExport
import app.dashboard.ReportHistory
import app.quote.AlertResult
import app.quote.Live
import app.theme.PrismScreenLambda
import app.ui.ScreenSlotContent
import app.ui.currentScheme
import app.ui.components.ContentContainer
import app.ui.components.Section
import app.ui.bodyStyle
import app.ui.metaStyle
import app.ui.itemGap
import app.ui.itemPaddingHorizontal
import app.ui.itemPaddingVertical
import app.ui.lineGap
import androidx.compose.material3.Text
import java.time.Instant

@Composable
internal fun showExportQuota(
    result: AlertResult,
    now: Instant,
) {
    // Nothing is drawn unless the result is Live and its value is a ReportHistory; any other
    // result or value returns early.
    val state = (result as? Live)?.value as? ReportHistory ?: return
    // An empty history shows no section at all, not even the usage line.
    if (state.exports.isEmpty()) return
    val usage =
        if (state.limit != null) {
            // With usedThisMonth 10 and limit 10 the line reads "10 of 10 this month. No more
            // until next month."; with 9 of 10 it is the plain count, and a null limit shows only
            // the used number.
            if (state.usedThisMonth >= state.limit) {
                "${state.usedThisMonth} of ${state.limit} this month. No more until next month."
            } else {
                "${state.usedThisMonth} of ${state.limit} this month"
            }
        } else {
            "${state.usedThisMonth} this month"
        }
    Section(title = "Exports", modifier = Modifier.fillMaxWidth(), subtitle = usage) {
        PrismScreenLambda(items = state.exports) { _, export ->
            showExportItem(export, now)
        }
    }
}

@Composable
fun showExportItem(
    export: ReportExport,
    currentInstant: Instant,
) {
    // The scheme is read once per row and used for every text colour in it.
    val scheme = currentScheme()
    Row(modifier =
        Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = itemPaddingHorizontal, vertical = itemPaddingVertical)
            // Announce the row as a single item for accessibility.
            .clearAndSetSemantics {
                // Screen readers hear only the title and relative time; the format text is left
                // out of the merged description.
                contentDescription = "${export.roomTitle}, ${relativeTime(export.createdAt, currentInstant)}"
            },
        horizontalArrangement = Arrangement.spacedBy(itemGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the column the width left after the trailing time text, so a long title
        // ellipsizes instead of pushing the time off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(lineGap),
        ) {
            Text(
                text = export.roomTitle,
                style = bodyStyle,
                color = scheme.ink,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            ContentContainer {
                ScreenSlotContent(
                    targetState = export.format,
                    content = {
                        Text(
                            text = export.format.name,
                            style = metaStyle,
                            color = scheme.inkSoft,
                        )
                    },
                )
            }
        }
        // Uses the same arguments as the content description, so the spoken and visible times
        // match.
        Text(
            text = relativeTime(export.createdAt, currentInstant),
            style = metaStyle,
            color = scheme.inkSoft,
        )
    }
}

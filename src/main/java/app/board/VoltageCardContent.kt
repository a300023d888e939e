/*
 * Lays out the whole-market summary card inside a column. A header row holds the total, the change
 * and the data's age beside a More/Less toggle; below it come a coverage sentence and, when the
 * summary is stale, its caveat as a banner. The expanded flag is caller-owned MutableState: the
 * toggle flips it, and the detail section reads it on recomposition. Expanded, the card adds the
 * explanation, the contribution figure, the coverage note, depth rows, dominance shares and
 * footnotes.
 */
package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.Instant
import app.banner.NoticeBanner
import app.format.formatAge
import app.main.LocalIsOnline
import app.ui.ButtonSize
import app.ui.ButtonVariant
import app.ui.RoomTheme
import app.ui.SectionLabel
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.BodyText
import app.ui.components.StatRow
import app.ui.controls.AppButton

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.VoltageCardContent(
    summary: MarketSummaryUiState.Readable,
    expanded: MutableState<Boolean>,
    now: Instant,
    color: Color,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the button leaves, so long labels wrap
        // instead of pushing the button out.
        Column(Modifier.weight(1f)) {
            SectionLabel(
                text = if (LocalIsOnline.current) "Whole market total" else "Whole market total, Offline",
                maxLines = Int.MAX_VALUE,
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                itemVerticalAlignment = Alignment.Bottom,
            ) {
                MarketSummaryRow(summary, color)
            }
            // Age is measured against the now passed in, so this text changes only when the caller
            // supplies a new instant.
            BodyText(
                text = "Its own read, updated " + formatAge(summary.updatedAt, now) + ".",
                color = RoomTheme.colors.tertiaryText,
                maxLines = Int.MAX_VALUE,
            )
        }
        // Label and accessibility description follow the same expanded value, so both always name
        // the action a tap will take.
        AppButton(
            text = if (expanded.value) "Less" else "More",
            onClick = { expanded.value = !expanded.value },
            variant = ButtonVariant.Ghost,
            size = ButtonSize.Small,
            contentDescription = if (expanded.value) "Fold the whole market figures" else "Show breadth and dominance",
        )
    }

    // The coverage figure feeds both this sentence and the larger figure in the expanded section,
    // and each is skipped when it is null.
    val change = summary.coverageFigure
    if (change != null) {
        val label = summary.coverageLabel
        // Labels ending in " by" take the figure directly: label "Up by" with "3%" reads "Up by
        // 3%.", while label "Share" reads "Share 3% of it.".
        BodyText(
            text = if (label.endsWith(" by")) "$label $change." else "$label $change of it.",
            maxLines = 6,
        )
    }

    val note = summary.caveat
    val noteProminent = summary.stale
    // A caveat becomes a banner only when the summary is stale; a non-stale caveat appears only
    // inside the expanded details and stays hidden while the card is folded.
    if (noteProminent && note != null) {
        Spacer(Modifier.height(Spacing.small))
        NoticeBanner(note)
    }

    if (expanded.value) {
        Spacer(Modifier.height(Spacing.medium))
        BodyText(text = summary.totalHonled, maxLines = 4)
        Spacer(Modifier.height(Spacing.medium))
        SectionLabel(text = summary.contributionLabel)
        if (change != null) {
            Text(
                text = change,
                color = RoomTheme.colors.secondaryText,
                style = TabularTextStyles.change,
            )
        }
        BodyText(text = summary.coverageNote, maxLines = 6)
        // With an empty depth list, both the spacer and the rows are skipped, so no empty gap
        // appears.
        if (summary.depth.isNotEmpty()) {
            Spacer(Modifier.height(Spacing.medium))
            for ((label, value) in summary.depth) {
                StatRow(label, value)
            }
        }
        Spacer(Modifier.height(Spacing.medium))
        SectionLabel(text = "Dominance")
        // One row for each dominance share, followed by an emphasized row for the remaining share.
        for (share in summary.dominance) {
            StatRow(share.symbol, share.percent)
        }
        StatRow("Everything else", summary.otherShare, emphasized = true)
        // A note that was not shown above the details goes below them.
        if (!noteProminent && note != null) {
            BodyText(text = note, maxLines = 4)
        }
        // Footnotes always come last, after any non-stale caveat.
        for (footnote in summary.notes) {
            BodyText(text = footnote, maxLines = 4)
        }
    }
}

/*
 * Draws one expandable row for a StoredBoardRow. The summary line shows a key marker, rank,
 * symbol, recent change or chain, price and score, and the LifecyclePhase detail is added beneath
 * it while expanded. The caller owns the expanded, flashAlpha and interactionSource state, so the
 * row holds no state of its own. A tap flips expanded, and the two custom row actions watch the
 * item or open a case. Each of these three paths calls feedback.commit() before acting.
 */
package app.board

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.Instant
import app.a11y.describeRow
import app.cards.LifecyclePhase
import app.format.PriceMarker
import app.format.formatPercent
import app.rewind.StoredBoardRow
import app.quote.UsdFormat
import app.ui.CommitEventSink
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.ThemeDefaults
import app.ui.VoltageRoles
import app.ui.components.ButtonRow
import app.ui.components.NumberLabel
import app.ui.drawRowBackground
import app.ui.rowActions
import app.ui.widgets.Gap

/**
 * The same change value drives both the visible change line and the accessibility description. The
 * value now is only forwarded to the detail.
 */
@Composable
fun ColumnScope.WatchSheetContent(
    feedback: CommitEventSink,
    onWatch: () -> Unit,
    onOpenCase: () -> Unit,
    item: StoredBoardRow,
    flashAlpha: MutableState<Float>,
    background: Color,
    highlighted: Boolean,
    flashColor: Color,
    interactionSource: MutableInteractionSource,
    expanded: MutableState<Boolean>,
    change: Double?,
    now: Instant,
    onClose: () -> Unit,
    rank: Int,
    colors: VoltageRoles,
) {
    // Row actions, background drawing and click handling come before the padding, so they also
    // cover the padded edges. The clickable sets indication to null, so no ripple is drawn, and
    // its label names what a tap will do given the current expanded value. drawRowBackground
    // receives flashAlpha as the state object rather than its value. animateContentSize smooths
    // the height change when the detail appears or disappears.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .rowActions(
                { feedback.commit(); onWatch() },
                { feedback.commit(); onOpenCase() },
                "Watch ${item.symbol}",
                "Open a case for ${item.symbol}",
            )
            .drawBehind { drawRowBackground(background, highlighted, flashColor, flashAlpha) }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = if (expanded.value) "Close the detail" else "Show the detail",
                onClick = { feedback.commit(); expanded.value = !expanded.value },
            )
            .heightIn(min = 48.dp)
            .animateContentSize(ThemeDefaults.sizeAnimationSpec(6, ThemeDefaults.motion(currentComposer)))
            .padding(horizontal = Sizes.rowPadding, vertical = Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // The children's semantics are replaced by describeRow(item, change), so accessibility
        // services read the summary line as one description rather than as each text separately.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clearAndSetSemantics { describeRow(item, change) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val key = item.key
            // Without a key, a Gap of the same 3.dp width takes the ButtonRow's place, so the rank
            // and later columns stay aligned across rows.
            if (key != null) {
                ButtonRow(key, Modifier.width(3.dp), size = 30)
            } else {
                Gap(Modifier.width(3.dp))
            }
            // Subtracting 3.dp makes the marker plus this gap equal Sizes.leadingWidth. For
            // example, a 20.dp leading width leaves a 17.dp gap.
            Gap(Modifier.width(Sizes.leadingWidth - 3.dp))
            // The rank keeps the rank style but takes the font family of the numbers style.
            Text(
                text = rank.toString(),
                modifier = Modifier.width(Sizes.rankWidth()),
                color = colors.muted,
                maxLines = 1,
                style = TabularTextStyles.rank.copy(fontFamily = TabularTextStyles.numbers.fontFamily),
            )
            // Weight 1 gives the symbol column whatever width the fixed-width columns leave.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
                Text(
                    text = item.symbol,
                    color = colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TabularTextStyles.title,
                )
                // A change that formats as zero is shown as the chain label instead.
                val changeText = change?.let { formatPercent(it) }?.takeUnless { e6.t_2.S(it, "0") }
                // changeText is null when change is null or formats as zero. The direct null check
                // on change lets change > 0.0 compile against a non-null Double. Positive values
                // take the up color, and any other shown value takes the down color.
                if (change != null && changeText != null) {
                    Text(
                        text = "now $changeText",
                        color = (if (change > 0.0) colors.up else colors.down).foreground,
                        maxLines = 1,
                        style = TabularTextStyles.numbers,
                    )
                } else {
                    // This branch is reached when change is null or its formatted text is zero.
                    Text(
                        text = UsdFormat.formatChain(item.chain),
                        color = colors.muted,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TabularTextStyles.subtitle,
                    )
                }
            }
            Box(Modifier.width(Sizes.dashWidth), contentAlignment = Alignment.Center) {
                Text(text = "—", color = colors.faint, maxLines = 1, style = TabularTextStyles.numbersSmall)
            }
            // The price is end-aligned within a fixed width, so prices line up across rows.
            Column(Modifier.width(Sizes.priceWidth), horizontalAlignment = Alignment.End) {
                Text(
                    text = UsdFormat.formatUsd(item.priceUsd),
                    color = colors.secondary,
                    maxLines = 1,
                    style = TabularTextStyles.numbersSmall,
                )
                PriceMarker(null, null)
            }
            Box(Modifier.width(Sizes.scoreWidth()), contentAlignment = Alignment.CenterEnd) {
                val score = item.score
                // A row without a score shows a muted dash at the end edge instead of a
                // NumberLabel.
                if (score != null) {
                    NumberLabel(score, null)
                } else {
                    Text(
                        text = "—",
                        color = colors.muted,
                        textAlign = TextAlign.End,
                        maxLines = 1,
                        style = TabularTextStyles.numbersSmall,
                    )
                }
            }
        }
        // The detail is composed only while expanded is true. Toggling it changes the column's
        // height, which animateContentSize animates.
        if (expanded.value) {
            LifecyclePhase(item, now, onClose, onWatch, onOpenCase)
        }
    }
}

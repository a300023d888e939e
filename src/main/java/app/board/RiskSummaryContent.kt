/*
 * Draws the board's filter chips and the facts captured with a rewind snapshot. RiskSummaryContent
 * never changes criteria itself. Each chip copies the FilterSet with one field toggled and hands
 * the copy to onCriteriaChange, so chip selection only updates once the caller passes the new set
 * back. A clear button appears while activeCount is nonzero. ReadThenFacts tags volume, liquidity
 * and cap with the snapshot's read time and source, then adds a provenance line for the whole
 * snapshot.
 */
package app.board

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.quote.ProvenanceCard
import app.rewind.RewindSnapshot
import app.text.countLabel
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Haptics
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.VoltageRoles
import app.ui.buttons.ReadingAction
import app.ui.components.CriteriaChip
import app.ui.components.QuietFact
import com.ixrerio.world.design.ProvenanceLine
import java.time.Instant

/** The board's criteria chips, and a control that clears them while any is set. */
@Composable
internal fun RiskSummaryContent(
    criteria: FilterSet,
    onCriteriaChange: (FilterSet) -> Unit,
    haptics: Haptics,
    onClearView: () -> Unit,
) {
    // A chip counts as selected only when its field equals the exact value that chip writes. For
    // example, minScore 80 leaves "Score 70+" unselected, and tapping it then sets 70 instead of
    // clearing.
    val scanning: Boolean = criteria.minScore == 70
    val movers: Boolean = criteria.minMove == 5.0
    val declining: Boolean = criteria.fallingOnly
    val low: Boolean = criteria.maxRisk == "Low"
    val medium: Boolean = criteria.maxRisk == "Medium"
    val liquid: Boolean = criteria.minLiquidity == 1e7
    // Turning a chip off writes null for the score, and 0.0 for move and liquidity.
    CriteriaChip(
        label = "Score 70+",
        selected = scanning,
        onClick = { onCriteriaChange(criteria.copy(minScore = if (criteria.minScore == 70) null else 70)) },
    )
    CriteriaChip(
        label = "Moved 5%+",
        selected = movers,
        onClick = { onCriteriaChange(criteria.copy(minMove = if (criteria.minMove == 5.0) 0.0 else 5.0)) },
    )
    CriteriaChip(
        label = "Falling",
        selected = declining,
        onClick = { onCriteriaChange(criteria.copy(fallingOnly = !criteria.fallingOnly)) },
    )
    // Both risk chips write the same maxRisk field, so choosing one replaces the other. Tapping
    // the selected one writes an empty string, which leaves neither selected.
    CriteriaChip(
        label = "Low risk",
        selected = low,
        onClick = { onCriteriaChange(criteria.copy(maxRisk = if (criteria.maxRisk == "Low") "" else "Low")) },
    )
    CriteriaChip(
        label = "Medium or safer",
        selected = medium,
        onClick = { onCriteriaChange(criteria.copy(maxRisk = if (criteria.maxRisk == "Medium") "" else "Medium")) },
    )
    CriteriaChip(
        label = "Liquid",
        selected = liquid,
        onClick = { onCriteriaChange(criteria.copy(minLiquidity = if (criteria.minLiquidity == 1e7) 0.0 else 1e7)) },
    )
    if (criteria.activeCount != 0) {
        // The visible label shows the bare count, as in "Clear 3". The semantic label goes through
        // countLabel with "screen" instead.
        ReadingAction(
            label = "Clear " + criteria.activeCount,
            onClick = {
                haptics.tap()
                onClearView()
            },
            style = ButtonStyle.Ghost,
            size = ButtonSize.Small,
            semanticLabel = "Clear " + countLabel(criteria.activeCount, "screen"),
        )
    }
}

/** The board's volume, liquidity and cap as they were read, with where that reading came from. */
@Composable
internal fun ReadThenFacts(
    facts: MarketFacts,
    shown: RewindSnapshot,
    now: Instant,
    colors: VoltageRoles,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // Every fact carries the snapshot's readAt and source, so QuietFact can relate it to
            // now. A null value is shown as an em dash.
            QuietFact(
                label = "Vol",
                value = ProvenanceCard(facts.volume, shown.readAt, shown.source),
                format = { value: String? -> value ?: "\u2014" },
                modifier = Modifier.weight(1.0f),
                now = now,
            )
            val liquidity = facts.liquidity
            QuietFact(
                label = "Liquidity",
                value = ProvenanceCard(liquidity, shown.readAt, shown.source),
                format = { value: String? -> value ?: "\u2014" },
                modifier = Modifier.weight(1.0f),
                basis = if (shown.liquidityEstimated && liquidity != null) "Estimated" else null,
                now = now,
            )
            QuietFact(
                label = "Cap",
                value = ProvenanceCard<String?>(null, shown.readAt, shown.source),
                format = { value: String? -> value ?: "\u2014" },
                modifier = Modifier.weight(1.0f),
                now = now,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Read then",
                color = colors.muted,
                style = TabularTextStyles.label,
            )
            // This line describes the whole snapshot, not a single fact.
            ProvenanceLine(ProvenanceCard(shown, shown.readAt, shown.source))
        }
    }
}

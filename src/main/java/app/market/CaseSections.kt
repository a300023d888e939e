package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dashboard.CaseDetail
import app.mapping.TitledSection
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.components.RoomCard

/*
 * The sections of a case's asset that SectionItem and EvidenceItem draw.
 */

/** [TitledSection] called as a composable: [title] over [subtitle]. */
@Composable
internal operator fun TitledSection.invoke(title: String, subtitle: String?) = titledSection(title, subtitle)

/** Who was asked about the asset of a case: the price check's verdict, then the evidence it rests on. */
@Composable
fun showWhoWasAsked(detail: CaseDetail, modifier: Modifier) {
    RoomCard(modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            Text("Who was asked", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
            val check = detail.priceCheck
            if (check != null) {
                Text(listOfNotNull(check.label, check.note).joinToString(" \u00b7 "), color = RoomTheme.colors.muted, style = TypeScale.body)
            }
            for (line in detail.evidence) {
                Text(line, color = RoomTheme.colors.muted, style = TypeScale.body)
            }
        }
    }
}

/** The details of a case's asset: its name, chain, category, risk and read. */
@Composable
fun showDetailsCard(detail: CaseDetail, modifier: Modifier) {
    RoomCard(modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(Spacing.xxs)) {
            Text("Details", color = RoomTheme.colors.textPrimary, style = TypeScale.title)
            for ((label, value) in listOf(
                "Token" to "${detail.name} (${detail.symbol})",
                "Chain" to detail.chain,
                "Category" to detail.category,
                "Risk" to detail.risk,
                "Read" to detail.read,
            )) {
                Text("$label: $value", color = RoomTheme.colors.muted, style = TypeScale.body)
            }
        }
    }
}

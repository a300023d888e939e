@file:JvmName("ScreeningComposablesFile")

package app.market

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.cards.CardPosition
import app.dashboard.CaseFile
import app.dashboard.Investigation
import app.dashboard.InvestigationSignal
import app.dashboard.InvestigationSource
import app.mapping.cardPosition
import app.quote.AlertResult
import app.theme.ShadowStyle
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TypeScale
import app.ui.compose
import app.uikit.UiSupport
import java.time.Instant

/** A saved case as the rows that show one name it. */
typealias PrismRow = CaseFile

/**
 * The screening views the other screens draw, by the names they call them with: Java callers use
 * the compiled forms (composer and changed flags), Kotlin callers the source forms.
 */
object ScreeningComposablesKt {
    /** The verdict panel of a screening. */
    @JvmStatic
    fun showScreeningSection(screening: AlertResult, investigation: Investigation, now: Instant, modifier: Modifier, composer: Composer, changed: Int) =
        VerdictSection(screening, investigation, now, modifier, composer, changed)

    /** A saved case as a row at [position]; tapping it runs [onClick]. */
    @JvmStatic
    fun showCaseRow(caseFile: CaseFile, now: Instant, position: ShadowStyle, onClick: Function0<*>, composer: Composer, changed: Int) =
        CaseFileRow(caseFile, now, position, onClick, composer, changed)

    /** A saved case as a row of a list. */
    @Composable
    fun showCaseRow(row: PrismRow) = app.ui.components.ListItem(
        label = (if (row.starred) "\u2605 " else "") + row.title,
        modifier = withScreenPadding(Modifier),
        subtitle = listOfNotNull(row.chain, row.shortTarget, row.investigation?.let { verdictLabel(it.verdict) }).joinToString(" \u00b7 "),
    )

    /** One screening signal at [position]: what it is, what it found, who says so and how severe it is. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showSignalRow(signal: InvestigationSignal, position: ShadowStyle, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth().cardPosition(position).padding(Spacing.medium), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(signal.label, color = RoomTheme.colors.textPrimary, style = TypeScale.label)
            if (signal.detail.isNotBlank()) Text(signal.detail, color = RoomTheme.colors.textSecondary, style = TypeScale.body)
            Text("${signal.source} \u00b7 ${signal.severity}", color = RoomTheme.colors.textTertiary, style = TypeScale.caption)
        }
    }

    /** The address as typed ([address]) over the saved case's address it resembles. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showAddressComparison(address: String, caseFile: CaseFile, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
                Text(address, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
                Text(caseFile.target, color = RoomTheme.colors.warning.content, style = TypeScale.body)
                Text("Saved as ${caseFile.title}", color = RoomTheme.colors.textTertiary, style = TypeScale.caption)
            }
        }

    /** An address with its [title] and [note], and the buttons to copy it and to open it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showAddressCard(
        title: String, address: String, note: String, onCopy: Function0<*>, onOpen: Function0<*>, modifier: Modifier, composer: Composer, changed: Int,
    ) = compose(composer) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
            Text(title, color = RoomTheme.colors.textSecondary, style = TypeScale.label)
            Text(address, color = RoomTheme.colors.textPrimary, style = TypeScale.body)
            if (note.isNotBlank()) Text(note, color = RoomTheme.colors.textTertiary, style = TypeScale.caption)
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                UiSupport.ActionButton("Copy", { onCopy() }, style = ButtonStyle.Outline, size = ButtonSize.Small)
                UiSupport.ActionButton("Open", { onOpen() }, style = ButtonStyle.Outline, size = ButtonSize.Small)
            }
        }
    }
}

/** A signal row for the compiled-form list items that call it directly (ActionItemContent). */
fun showSignalRow(signal: InvestigationSignal, position: ShadowStyle, composer: Composer, changed: Int) =
    ScreeningComposablesKt.showSignalRow(signal, position, composer, changed)

/** The sources a screening asked, on one card at [shape]. */
@Composable
fun showSourcesSummary(sources: List<*>, shape: CardPosition) {
    Column(Modifier.fillMaxWidth().cardPosition(shape).padding(Spacing.medium), verticalArrangement = Arrangement.spacedBy(Spacing.xs)) {
        for (source in sources) {
            val line = if (source is InvestigationSource) listOf(source.provider, source.status, source.detail).filter { it.isNotBlank() }.joinToString(" \u00b7 ") else source.toString()
            Text(line, color = RoomTheme.colors.textSecondary, style = TypeScale.body)
        }
    }
}

/*
 * Draws one section of a deep analysis, chosen by mode. Modes 0 to 3 hand the whole state to a
 * header, attribution, details or footer composable. Mode 4 lists the sources with dividers
 * between them. Any other mode lists the matches, each labelled with a provider name.
 */
package app.claims

import androidx.compose.runtime.Composable
import app.dashboard.DeepAnalysis
import app.matches.MatchDetail
import app.quote.SourceAttribution
import app.ui.components.Divider
import app.ui.components.ListRow

class SourceListContent(
    val uiState: DeepAnalysis,
    // Selects which content block this instance draws.
    val mode: Int,
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> AnalysisHeader(uiState)

            // The attribution is resolved from the origin each time this block composes. It is not
            // remembered.
            1 -> AttributionSummary(SourceAttribution.resolve(uiState.origin))

            2 -> AnalysisDetails(uiState)

            3 -> AnalysisFooter(uiState)

            4 ->
                uiState.sources.forEachIndexed { index, source ->
                    if (index > 0) {
                        Divider()
                    }
                    SourceRow(source)
                }

            else ->
                uiState.matches.forEachIndexed { index, match ->
                    // Finds the first known provider whose hint appears in the match's name.
                    val name = match.name.lowercase()
                    // The first hint found wins, so the list order decides ties. Matching is
                    // case-sensitive against the lowercased name.
                    val known = SourceAttribution.knownSources.firstOrNull { name.contains(it.first) }
                    val source = known?.second ?: "Another source"
                    // The divider rule matches the source list, so no divider appears above the
                    // first match.
                    ListRow(
                        source,
                        content = { MatchDetail(match) },
                        showDivider = index > 0,
                    )
                }
        }
    }
}

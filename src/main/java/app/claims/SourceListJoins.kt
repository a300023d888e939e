package app.claims

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.dashboard.DeepAnalysis
import app.dashboard.ProviderReadiness
import app.dashboard.RoomEvidence
import app.quote.SourceAttribution
import app.ui.RoomTheme

/*
 * Names SourceListContent's blocks read, joined to the analysis's own fields and the analysis
 * screen's pieces (ClaimsScreens).
 */

/** The analysis's lead line, which the mapper passes on without removing provider names. */
val DeepAnalysis.origin: String get() = headline

/** The claims, each from one source ([DeepAnalysis.evidence]). */
val DeepAnalysis.sources: List<RoomEvidence> get() = evidence

/** The providers the analysis matched ([DeepAnalysis.providers]); their names carry the provider hints. */
val DeepAnalysis.matches: List<ProviderReadiness> get() = providers

/** Provider hints and the label shown for each ([SourceAttribution.sourceLabels]). */
val SourceAttribution.knownSources: List<Pair<String, String>> get() = sourceLabels

/** [origin] as it may be shown: without data-provider names ([SourceAttribution.scrubSources]). */
fun SourceAttribution.resolve(origin: String): String = scrubSources(origin)

/** The banner over the analysis, tinted by its mode. */
@Composable
fun AnalysisHeader(analysis: DeepAnalysis) = ClaimsScreens.ProviderStatusBanner(analysis, null)

/** Where the analysis comes from, without provider names. */
@Composable
fun AttributionSummary(text: String) {
    Text(text, color = RoomTheme.colors.textSecondary)
}

/** How many providers are set up, and their chips. */
@Composable
fun AnalysisDetails(analysis: DeepAnalysis) = ClaimsScreens.ProvidersSummary(analysis)

/** How many providers were read and the coverage (the analysis body's last line). */
@Composable
fun AnalysisFooter(analysis: DeepAnalysis) {
    Text(
        "Read ${analysis.providerCount} providers, coverage ${analysis.coverageScore} of 100.",
        color = RoomTheme.colors.textSecondary,
    )
}

/** One source's claim. */
@Composable
fun SourceRow(source: RoomEvidence) = ClaimsScreens.ClaimCard(source)

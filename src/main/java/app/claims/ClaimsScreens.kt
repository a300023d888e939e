/*
 * Builds the Compose UI for a provider analysis of a subject. AnalysisScreen collects three flows
 * from a ProvidersViewModel, calls readProviders whenever the endpoint, key or model changes, and
 * hands the results to render together with one shared refresh lambda. The other composables draw
 * parts of a DeepAnalysis: a banner tinted by mode wrapping ProviderDetails, a provider summary
 * holding chips from ClaimsList, and a claims section of ClaimCards whose details become
 * ClaimDetailRow tiles. Apart from the view model, they hold no state and read colours from
 * RoomTheme.currentScheme at each composition.
 */
package app.claims

import app.mapping.render
import app.mapping.formatCount
import app.core.ShortAddress
import app.quote.AlertResult
import app.quote.ChainMatcher
import app.dashboard.DeepAnalysis
import app.dashboard.RoomEvidence
import app.dashboard.RoomMetric
import app.mapping.AddressComposables
import app.ui.AccentColors
import app.ui.ClaimStatus
import app.ui.Dimens
import app.ui.Label
import app.ui.RiskPolicyHolder
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TabularTextStyles
import app.ui.components.AppComponents
import app.ui.currentAccent
import com.ixrerio.world.design.TimeStamp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.util.Locale

/**
 * Provider-backed analysis screen and the pieces it is built from: the coverage banner,
 * the provider list, and the claims each provider returned.
 */
object ClaimsScreens {

    val AnalysisCompactSize = 14.dp

    /** Analysis screen; loads when the endpoint, key or model change and can be refreshed. */
    @Composable
    fun AnalysisScreen(
        endpoint: String,
        apiKey: String,
        model: String,
        onBack: () -> Unit,
        onOpenRooms: () -> Unit,
        onSignIn: () -> Unit,
        modifier: Modifier = Modifier,
        vm: ProvidersViewModel = viewModel(),
    ) {
        val state by vm.items.collectAsState()
        val busy by vm.busy.collectAsState()
        val items by vm.request.collectAsState()
        // One lambda is passed to render, the top action and the content, so every refresh path
        // calls readProviders with the same current arguments.
        val doRefresh = { vm.readProviders(endpoint, apiKey, model) }
        // Kick off the fetch whenever the connection settings change.
        LaunchedEffect(endpoint, apiKey, model) { vm.readProviders(endpoint, apiKey, model) }
        val confidencePolicy = app.ui.rememberHapticReporter()
        // Keyed on state and busy, so update runs again after every change of either value, not
        // only on the first composition.
        LaunchedEffect(state, busy) { confidencePolicy.update(state, busy) }

        // The safe cast gives render null whenever state is not an AlertResult, instead of
        // throwing.
        render(
            "Analysis",
            modifier,
            onBack,
            state as? AlertResult,
            busy,
            doRefresh,
            topAction = { RefreshAction(doRefresh, busy) },
            content = { AnalysisContent(state, busy, doRefresh, items, onSignIn, vm, onOpenRooms) },
        )
    }

    /** Notice listing what the analysis could not see. */
    @Composable
    fun CoverageLimitsNotice(message: String) {
        val colors = RoomTheme.currentScheme()
        val shape = RoundedCornerShape(Dimens.cornerRadius)
        val tone = colors.neutral
        val accent = tone.content
        // Modifier order matters here: clip comes first, so the background and the stripe from
        // drawBehind are both cut to the rounded corners, and padding comes last, so only the text
        // is inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(colors.neutral.container, shape)
                .drawBehind { drawRect(color = accent, size = size.copy(width = 3.dp.toPx())) }
                .padding(horizontal = Spacing.panelHorizontal, vertical = Spacing.panelVertical),
            verticalArrangement = Arrangement.spacedBy(Spacing.noticeGap),
        ) {
            Label("What this cannot see", color = accent)
            Text(
                message,
                color = colors.onSurface,
                style = TabularTextStyles.footnoteStyle,
            )
        }
    }

    /** One claim: confidence chip, provider, statement, details and when it was observed. */
    @Composable
    fun ClaimCard(claim: RoomEvidence) {
        val colors = RoomTheme.currentScheme()
        Column(
            modifier = Modifier.fillMaxWidth().padding(Spacing.panelHorizontal),
            verticalArrangement = Arrangement.spacedBy(Spacing.regular),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.regular),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Claim",
                    modifier = Modifier.weight(1f),
                    color = currentAccent().content,
                    style = TabularTextStyles.titleStyle,
                )
                // Blank or whitespace-only confidence shows no chip, so the title row holds just
                // the weighted "Claim" text.
                if (!claim.confidence.isBlank()) {
                    val confidence = claim.confidence
                    val label = confidence.lowercase(Locale.ROOT)
                    // Matching is case-insensitive under Locale.ROOT, so "HIGH" maps to Live and
                    // the chip reads "high". "verified" and "high" share Live, "low" maps to
                    // Watch, and any other value, such as "medium", falls back to Neutral.
                    val status = when (confidence.lowercase(Locale.ROOT)) {
                        "verified" -> ClaimStatus.Live
                        "low" -> ClaimStatus.Watch
                        "high" -> ClaimStatus.Live
                        else -> ClaimStatus.Neutral
                    }
                    AppComponents.StatusChip(label, tone = status)
                }
            }
            val provider = claim.provider
            // A provider that is empty or only spaces is skipped entirely rather than drawn as an
            // empty line.
            if (!provider.isBlank()) {
                Text(
                    ShortAddress(provider),
                    color = colors.onSurface,
                    style = TabularTextStyles.bodyStyle,
                )
            }
            Text(
                ShortAddress(claim.statement),
                color = colors.onSurfaceVariant,
                style = TabularTextStyles.footnoteStyle,
            )
            val details = claim.details
            if (!details.isEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(Spacing.regular)) {
                    for (detail in details) {
                        // weight(1f, fill = false) gives each detail an equal share of the row
                        // width but lets a short detail stay narrower than that share. With three
                        // details, each can use at most about a third of the row.
                        ClaimDetailRow(detail, Modifier.weight(1f, fill = false))
                    }
                }
            }
            val observedAt = claim.observedAt
            // With no observedAt, a muted caption replaces the timestamp, so every card still ends
            // with a time line.
            if (observedAt != null) {
                TimeStamp(TimeStampInfo(claim, observedAt, claim.source))
            } else {
                Text(
                    "time not recorded",
                    color = colors.neutral.content,
                    style = TabularTextStyles.captionStyle,
                )
            }
        }
    }

    /** Section with every claim the providers returned, or an empty notice when there are none. */
    @Composable
    fun ProviderClaimsSection(analysis: DeepAnalysis) {
        val colors = RoomTheme.currentScheme()
        // With no evidence, only the empty-state section is drawn and the early return skips the
        // counted section, so a count of zero never reaches formatCount.
        if (analysis.evidence.isEmpty()) {
            AppComponents.ErrorMessage(
                "No claims returned",
                Modifier.fillMaxWidth(),
                content = {
                    Text(
                        "Nothing to show yet.",
                        color = colors.onSurfaceVariant,
                        style = TabularTextStyles.footnoteStyle,
                    )
                },
            )
            return
        }
        val count = formatCount(analysis.evidence.size, "claim")
        AppComponents.ErrorMessage(
            "What each provider said",
            Modifier.fillMaxWidth(),
            subtitle = count,
            content = { analysis.evidence.forEach { claim -> ClaimCard(claim) } },
        )
    }

    /** The providers as a wrapping row of chips, tinted with the given accent. */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ClaimsList(
        analysis: DeepAnalysis,
        accent: AccentColors,
    ) {
        val colors = RoomTheme.currentScheme()
        val tint = accent.content
        val muted = colors.muted
        val providers = analysis.providers
        // With no providers nothing is emitted, so ProvidersSummary shows just its subtitle over
        // an empty body.
        if (providers.isEmpty()) return
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.compact),
            verticalArrangement = Arrangement.spacedBy(Spacing.compact),
        ) {
            for (provider in providers) {
                ProviderChip(provider, tint, muted)
            }
        }
    }

    /** Summary, the analysed subject (shown as an address for Ethereum and Solana) and its metadata. */
    @Composable
    fun ProviderDetails(analysis: DeepAnalysis) {
        val colors = RoomTheme.currentScheme()
        Column(
            modifier = Modifier.padding(top = Spacing.regular),
            verticalArrangement = Arrangement.spacedBy(Spacing.regular),
        ) {
            Text(
                ShortAddress(analysis.headline),
                color = colors.onSurface,
                style = TabularTextStyles.headlineStyle,
            )
            val subject = analysis.target
            // The subject counts as an address only if ChainMatcher accepts it for "ethereum" or
            // "solana". Anything else, such as a plain project name, is drawn as styled text cut
            // off with an ellipsis after two lines.
            if (!ChainMatcher.matchesAddress("ethereum", subject) && !ChainMatcher.matchesAddress("solana", subject)) {
                Text(
                    analysis.target,
                    color = colors.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TabularTextStyles.titleStyle,
                )
            } else {
                AddressComposables.AddressText(analysis.target, maxLines = 2)
            }
            AppComponents.MetaRow {
                // The mode string is shown as is, in a Neutral chip, whatever its value. Its
                // colour meaning comes only from the banner tone in ProviderStatusBanner.
                AppComponents.StatusChip(analysis.mode, tone = ClaimStatus.Neutral)
            }
        }
    }

    /** One label/value detail of a claim. */
    @JvmStatic
    @Composable
    fun ClaimDetailRow(
        row: RoomMetric,
        modifier: Modifier,
    ) {
        val shape = RoundedCornerShape(Dimens.cornerRadius)
        Column(
            modifier = modifier
                .clip(shape)
                .background(RoomTheme.currentScheme().surfaceRaised, shape)
                .padding(horizontal = Spacing.chipHorizontal, vertical = Spacing.chipVertical)
                .clearAndSetSemantics { contentDescription = "${row.label}: ${row.value}" },
            verticalArrangement = Arrangement.spacedBy(Spacing.tight),
        ) {
            Label(row.label)
            Text(
                row.value,
                color = RoomTheme.currentScheme().onSurface,
                maxLines = 1,
                style = TabularTextStyles.valueStyle,
            )
        }
    }

    /** "N of M set up" — how many of the providers are configured. */
    @Composable
    fun ProvidersSummary(analysis: DeepAnalysis) {
        // activeProviders is used as given and not recounted from the list, so with
        // activeProviders 2 and five providers the subtitle reads "2 of 5 set up".
        val summaryText = "${analysis.activeProviders} of ${analysis.providers.size} set up"
        AppComponents.ErrorMessage(
            "Providers",
            Modifier.fillMaxWidth(),
            subtitle = summaryText,
            content = { ClaimsList(analysis, RoomTheme.currentScheme().positive) },
        )
    }

    /** Banner tinted by the analysis mode: provider-backed, coverage-limited or neither. */
    @JvmStatic
    @Composable
    fun ProviderStatusBanner(
        analysis: DeepAnalysis,
        loadState: Any?,
    ) {
        val colors = RoomTheme.currentScheme()
        // Comparison is exact and case-sensitive, so "Provider-Backed" or any unknown mode gets
        // the neutral tone. Only the two lowercase strings pick positive or caution.
        val tone = when {
            analysis.mode == "provider-backed" -> colors.positive
            analysis.mode == "coverage-limited" -> colors.caution
            else -> colors.neutral
        }
        AppComponents.ClickableBox(
            Modifier.fillMaxWidth(),
            tone = tone,
            content = { ProviderDetails(analysis) },
        )
    }
}

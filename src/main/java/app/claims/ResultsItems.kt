package app.claims

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.dashboard.DeepAnalysis
import app.preferences.AvailableSession
import app.quote.Unavailable
import app.ui.compose

/*
 * The items ResultsContent's kind 0 lists (the analysis as a list), in compiled form, drawn with the
 * analysis screen's pieces (ClaimsScreens, ProvidersContent) as AnalysisContent draws them.
 */

/** While no analysis is shown: why (a read that is unavailable says its reason) and the retry ([ProvidersContent] kind 0). */
class WaitingItem(
    private val onRetry: () -> Unit,
    private val standingState: MutableState<Any?>,
    private val waitingState: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        (standingState.value as? Unavailable)?.let { ClaimsScreens.CoverageLimitsNotice(it.reason) }
        ProvidersContent(onRetry, waitingState, 0)(null, currentComposer, 0)
    }
}

/** One section of the analysis: 0 its headline banner, 1 its caveat, 2 its claims, 3 its providers. */
class ReportSection(private val report: DeepAnalysis, private val part: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        when (part) {
            0 -> ClaimsScreens.ProviderStatusBanner(report, null)
            1 -> ClaimsScreens.CoverageLimitsNotice(report.caveat)
            2 -> ClaimsScreens.ProviderClaimsSection(report)
            else -> ClaimsScreens.ProvidersSummary(report)
        }
    }
}

/**
 * The way to keep the claims in a room: with a session [onKeep], without one [onSkip] (sign in
 * first), as AnalysisContent decides; disabled while [keepState] holds true.
 */
class KeepItem(
    private val onKeep: () -> Unit,
    private val model: ProvidersViewModel,
    private val onSkip: () -> Unit,
    private val keepState: MutableState<Any?>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = compose(composer) {
        TextButton(
            onClick = { if ((model.repository.currentSession() as? AvailableSession)?.session != null) onKeep() else onSkip() },
            enabled = keepState.value != true,
        ) { Text("Keep these claims in a room") }
    }
}

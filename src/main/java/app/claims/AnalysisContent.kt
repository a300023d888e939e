package app.claims

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import app.dashboard.DeepAnalysis
import app.dashboard.ProviderReadiness
import app.preferences.AvailableSession
import app.quote.Cached
import app.quote.Live
import app.quote.Unavailable
import app.ui.RoomTheme
import app.ui.Spacing
import kotlinx.coroutines.launch

/** Refresh in the title bar; disabled while the providers are being read. */
@Composable
fun RefreshAction(onRefresh: () -> Unit, busy: Boolean) {
    // ProvidersContent's first body (kind 0) draws it, reading the flag from a state.
    val busyState = remember { mutableStateOf<Any?>(busy) }.apply { value = busy }
    ProvidersContent(onRefresh, busyState, 0)(null, currentComposer, 0)
}

/** One provider as a chip: tinted when it is set up, muted when it is not. */
@Composable
fun ProviderChip(provider: ProviderReadiness, tint: Color, muted: Color) {
    val color = if (provider.configured) tint else muted
    AssistChip(
        onClick = {},
        label = { Text("${provider.name} · ${provider.readiness}") },
        colors = AssistChipDefaults.assistChipColors(labelColor = color),
    )
}

/**
 * The analysis body: the banner, what the read cannot see, the providers and their claims, and the
 * way to keep the claims in a room (signed in) or to sign in first. A read that failed shows its
 * reason with a retry.
 */
@Composable
fun AnalysisContent(
    state: Any?,
    busy: Boolean,
    onRefresh: () -> Unit,
    request: Any?,
    onSignIn: () -> Unit,
    vm: ProvidersViewModel,
    onOpenRooms: () -> Unit,
) {
    val analysis = when (state) {
        is Live -> state.value as? DeepAnalysis
        is Cached -> state.value as? DeepAnalysis
        is Unavailable -> state.lastKnown?.value as? DeepAnalysis
        else -> null
    }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.regular)) {
        if (state is Unavailable) {
            ClaimsScreens.CoverageLimitsNotice(state.reason)
            TextButton(onClick = onRefresh, enabled = !busy) { Text("Read again") }
        }
        if (analysis == null) return@Column
        ClaimsScreens.ProviderStatusBanner(analysis, request)
        if (analysis.caveat.isNotBlank()) ClaimsScreens.CoverageLimitsNotice(analysis.caveat)
        ClaimsScreens.ProvidersSummary(analysis)
        ClaimsScreens.ProviderClaimsSection(analysis)
        if (analysis.evidence.isNotEmpty()) {
            TextButton(
                onClick = {
                    // Claims are kept in a room under the signed-in session; without one, sign in first.
                    val session = (vm.repository.currentSession() as? AvailableSession)?.session
                    if (session == null) {
                        onSignIn()
                    } else {
                        vm.viewModelScope.launch { ProviderLoadCoroutine(vm, onOpenRooms, session, analysis)(this) }
                    }
                },
                enabled = !busy,
            ) { Text("Keep these claims in a room") }
        }
        Text(
            "Read ${analysis.providerCount} providers, coverage ${analysis.coverageScore} of 100.",
            color = RoomTheme.colors.textSecondary,
        )
    }
}

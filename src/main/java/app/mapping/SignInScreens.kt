/*
 * Compose UI for the sign-in flow and a few small shared pieces. SignInScreen collects the
 * AuthViewModel's uiState, starts biometric unlock whenever the state asks for it, picks a title
 * from the state, and hosts the body from signInContent inside ScreenScaffold. EmailSuggestion
 * checks the typed address against EmailDomains with an edit-distance table, recomputed only when
 * the email text changes, and offers at most one corrected domain. The remaining composables wrap
 * auth or section content in a RoomCard, render a live-region caption, or lay out a legend for the
 * CacheBadge states.
 */
package app.mapping

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.AuthScreenContent
import app.auth.AuthState
import app.auth.AuthStep
import app.auth.AuthViewModel
import app.auth.EmailDomains
import app.claims.ScreenSection
import app.main.rememberBiometricPromptManager
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.CacheBadge
import app.theme.Radius
import app.theme.RoomButton
import app.theme.RoomCard
import app.ui.RoomTheme
import app.ui.SizeTokens
import app.ui.Spacing
import app.theme.StyledLabel
import app.ui.TabularTextStyles
import com.ixrerio.world.design.StateBadge

/**
 * Sign-in screen: shows the scaffold, starts the unlock prompt when awaiting unlock,
 * and renders the sign-in content.
 */
@Composable
fun SignInScreen(
    onSignedIn: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AuthViewModel = viewModel(),
    onBack: (() -> Unit)? = null,
) {
    // Every emission of uiState recomposes this function, so the title and the unlock effect below
    // always read the latest state.
    val state by viewModel.uiState.collectAsState()
    val biometricManager = rememberBiometricPromptManager()

    // Keyed on awaitingUnlock, so the effect restarts only when that flag changes, not on every
    // other state update; when it restarts while false it does nothing.
    LaunchedEffect(state.awaitingUnlock) {
        if (state.awaitingUnlock) {
            viewModel.unlock(biometricManager, onSignedIn)
        }
    }

    // awaitingUnlock is checked first, so it wins over any step; a step not listed here falls
    // through to the email-check title.
    val title = when {
        state.awaitingUnlock -> "Unlock"
        state.step == AuthStep.SignIn -> "Sign in"
        state.step == AuthStep.Register -> "Create an account"
        state.step == AuthStep.Mfa -> "Two-step code"
        else -> "Check your email"
    }

    // The body: the step's intro, the form, Google, the step toggle, the reset link and the footer.
    val body = app.auth.signInContent(biometricManager, viewModel, { onSignedIn(it as String) }, onBack, viewModel.uiState.collectAsState())
    ScreenScaffold(title = title, modifier = modifier, onBack = onBack) {
        body(PaddingValues())
    }
}

/** Suggests a corrected email domain when the typed one is a near miss of a common domain. */
@Composable
fun EmailSuggestion(email: String, onPick: (String) -> Unit) {
    // Keyed on the raw email string; a null result means the Row below is not shown at all.
    val suggestion = remember(email) {
        val trimmed = email.trim()
        val at = trimmed.indexOf('@')
        // indexOf finds the first '@', so "@x.com" (empty local part) and "name@" (nothing after
        // '@') both give no suggestion.
        if (at <= 0 || at == trimmed.lastIndex) return@remember null
        val domain = trimmed.substring(at + 1).lowercase()
        // Rejects domains that cannot be judged yet: "gmail" has no dot, "gmail." ends in one, and
        // anything under four characters is too short.
        if (!domain.contains('.') || domain.endsWith('.') || domain.length < 4) return@remember null
        // A domain that already matches a known one is left alone.
        if (domain in EmailDomains.ALL_DOMAINS) return@remember null
        val distances = EmailDomains.COMMON_DOMAINS.map { candidate ->
            // Optimal string alignment distance: insertions, deletions, substitutions and adjacent swaps.
            val table = Array(domain.length + 1) { IntArray(candidate.length + 1) }
            // Edges of the table: turning a prefix of length i into the empty string costs i
            // edits.
            for (i in 0..domain.length) table[i][0] = i
            for (j in 0..candidate.length) table[0][j] = j
            for (i in 1..domain.length) {
                for (j in 1..candidate.length) {
                    val cost = if (domain[i - 1] == candidate[j - 1]) 0 else 1
                    // The cheapest of a deletion, an insertion or a substitution, where a
                    // substitution is free when the characters match.
                    var best = minOf(table[i - 1][j] + 1, minOf(table[i][j - 1] + 1, table[i - 1][j - 1] + cost))
                    // Adjacent swap: "ia" against "ai" costs 1 here instead of the 2 that two
                    // substitutions would cost.
                    if (i > 1 && j > 1 && domain[i - 1] == candidate[j - 2] && domain[i - 2] == candidate[j - 1]) {
                        best = minOf(best, table[i - 2][j - 2] + 1)
                    }
                    table[i][j] = best
                }
            }
            candidate to table[domain.length][candidate.length]
        }
        // Only candidates one or two edits away count; an exact match (distance 0) is never
        // suggested.
        val near = distances.filter { (_, d) -> d in 1..2 }
        val best = near.minOfOrNull { it.second } ?: return@remember null
        val closest = near.filter { it.second == best }
        // A tie between candidates gives no suggestion. A 2-edit match is kept only for domains of
        // 8 or more characters, so a 6-character domain two edits away is dropped while an
        // 8-character one is kept; the local part is reused as typed.
        if (closest.size != 1 || (best == 2 && domain.length < 8)) return@remember null
        "${trimmed.substring(0, at)}@${closest.single().first}"
    }
    if (suggestion != null) {
        val scheme = RoomTheme.current
        // The polite live region makes screen readers announce the suggestion when it appears,
        // without interrupting.
        Row(
            modifier = Modifier.semantics { liveRegion = LiveRegionMode.Polite },
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Did you mean", color = scheme.inkSoft, style = TabularTextStyles.hint)
            // The button shows only "@domain", but onPick receives the whole corrected address.
            RoomButton(
                text = "@${suggestion.substringAfterLast('@')}",
                onClick = { onPick(suggestion) },
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                contentDescription = "Use $suggestion",
            )
        }
    }
}

/**
 * Wraps AuthScreenContent in a full-width card and passes it a submit action that reports success
 * through onSignedIn.
 */
@Composable
fun AuthStateContent(state: AuthState, viewModel: AuthViewModel, onSignedIn: (String) -> Unit) {
    // Remembered, so the same lambda is reused across recompositions until viewModel or onSignedIn
    // changes.
    val onSubmit = remember(viewModel, onSignedIn) {
        { viewModel.submit(onSignedIn) }
    }
    // True only for the SignIn and Register steps; Mfa and every other step pass false.
    val enabled = state.step == AuthStep.SignIn || state.step == AuthStep.Register

    RoomCard(modifier = Modifier.fillMaxWidth(), colors = RoomTheme.surfaces) {
        AuthScreenContent(enabled, state, viewModel, onSubmit)
    }
}

/**
 * Full-width caption on a rounded surface, announced politely to screen readers whenever its text
 * changes.
 */
@Composable
fun CaptionText(text: String) {
    val colors = RoomTheme.surfaces
    val shape = RoundedCornerShape(Radius.small)
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.background, shape)
            .padding(horizontal = Spacing.medium, vertical = Spacing.small)
            .semantics { liveRegion = LiveRegionMode.Polite },
        color = colors.content,
        style = TabularTextStyles.body,
    )
}

/** Legend for the data status badges. */
@Composable
fun DataStatusLegend() {
    val scheme = RoomTheme.current
    Column(
        modifier = Modifier.padding(top = Spacing.small),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        StyledLabel("How a number reads here")
        // Each pair links a badge state to its explanation; list order is display order.
        val entries = listOf(
            CacheBadge.Live to "Live. Fresh from its source, with its age beside it.",
            CacheBadge.Cached to "Held. The last good copy, dimmed and dated rather than passed off as new.",
            CacheBadge.Unavailable to "Not updating. The last value struck through, and the reason why.",
            CacheBadge.Demo to "Demo data. Sample figures, never a provider's.",
        )
        entries.forEach { (state, description) ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StateBadge(state, Modifier.size(SizeTokens.badge))
                Text(description, color = scheme.inkSoft, style = TabularTextStyles.body)
            }
        }
        Text(
            "The line under each screen's title says it too: solid is live, dashed is held, dotted is not updating, and dash dot is demo.",
            color = scheme.inkSoft, style = TabularTextStyles.body,
        )
        Text(
            "Pulse, Board and Desk work without an account. Signing in adds your research rooms and the futures desk.",
            color = scheme.inkSoft, style = TabularTextStyles.hint,
        )
        // The footer comes after the explanatory texts, at the bottom of the column.
        LegendFooter()
    }
}

/** A card that shows a section with its two actions. */
@Composable
fun ActionRow(label: String, onPrimary: () -> Unit, onSecondary: () -> Unit) {
    val scheme = RoomTheme.current
    RoomCard(modifier = Modifier.fillMaxWidth(), colors = RoomTheme.surfaces) {
        // The section gets the current theme scheme along with both callbacks, inside a full-width
        // surface card.
        ScreenSection(scheme = scheme, label = label, onPrimary = onPrimary, onSecondary = onSecondary)
    }
}

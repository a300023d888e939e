/*
 * Builds composable lambdas for the sign-in screen and several workspace feed, rail, sheet and
 * dialog views. Each top-level function captures its arguments and returns a composable block, and
 * the caller places that block into a scaffold, lazy list, column or flow row. State parameters
 * are read through `.value` inside the returned lambda, not when the factory runs, so each read
 * happens during composition and recomposes that block when the state changes. User actions go
 * back through the captured view model, controllers and callbacks, and no layout here keeps state
 * of its own. The file-wide opt-in covers the experimental `FlowRow` and `FlowRowScope` used
 * below.
 */
@file:OptIn(ExperimentalLayoutApi::class)

package app.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.cases.AllowanceHeader
import app.cases.CaseRow
import app.components.AppButton
import app.dialog.DialogContent
import app.dialog.DialogTitle
import app.forms.AuthFooter
import app.forms.AuthForm
import app.forms.GoogleSignInButton
import app.forms.UnlockPanel
import app.model.CaseSummary
import app.model.LinkHandler
import app.model.LookSummary
import app.model.RailItem
import app.model.Usage
import app.model.WatchedAsset
import app.model.Workspace
import app.notices.AppNoticeBanner
import app.notices.LocalAppNotice
import app.rail.RailDivider
import app.rail.RailRow
import app.reading.ReadingController
import app.reading.ReadingList
import app.reading.ReadingState
import app.status.ConnectionStatus
import app.time.formatRelative
import app.ui.AppColors
import app.ui.AppTheme
import app.ui.AppTypography
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Feedback
import app.ui.SectionLabel
import app.ui.Spacing
import com.ixrerio.world.design.DemoModeLocal
import app.uikit.UnlockGate
import app.workspace.SearchRow
import app.workspace.SyncStatusRow
import app.workspace.WorkspaceController
import app.workspace.feedItem
import com.ixrerio.world.design.StatusCaption
import com.ixrerio.world.design.statusCaption
import java.time.Instant

/**
 * Scaffold body of the sign-in screen: either the unlock prompt, or the
 * current step's intro, the form and the secondary actions.
 */
internal fun signInContent(
    unlockGate: UnlockGate,
    viewModel: AuthViewModel,
    onAuthenticated: (Any?) -> Unit,
    onBack: (() -> Unit)?,
    state: State<AuthState>,
): @Composable (padding: PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // A pending unlock takes precedence over everything else: while it is set, the intro,
        // form, secondary actions and the notice banner are all hidden. Unlocking goes through the
        // view model with the gate and `onAuthenticated`, so success reaches the same callback as
        // a form sign-in.
        if (state.value.unlockPending) {
            UnlockPanel(
                state.value.unlockPrompt,
                { viewModel.unlock(unlockGate, onAuthenticated) },
                viewModel::cancelUnlock,
            )
        } else {
            // The `when` is used as an expression, so it must cover every `AuthStep` value. A new
            // step will not compile until it has an intro.
            val intro = when (state.value.step) {
                AuthStep.SignIn -> "Sign in to your workspace."
                AuthStep.Register -> "One account for Prism here and on portal.example."
                AuthStep.Mfa -> state.value.email.takeUnless { it.isBlank() }
                    ?.let { "Enter the code we sent to $it." }
                    ?: "Enter the code from your authenticator."
                // Same pattern as the second-factor step, but the fallback names email as where
                // the code went.
                AuthStep.VerifyEmail -> state.value.email.takeUnless { it.isBlank() }
                    ?.let { "Enter the code we sent to $it." }
                    ?: "Enter the code we sent to your email."
            }
            Text(text = intro, color = AppTheme.colors.textSecondary, style = AppTypography.subtitle)
            // The form gets the current state snapshot and the same `onAuthenticated` callback, so
            // it handles submission for whichever step is active.
            AuthForm(state.value, viewModel, onAuthenticated)
            // Google sign-in, the step toggle, password reset and the footer appear only on the
            // sign-in and register steps. The code-entry steps show just the intro and the form.
            if (state.value.step == AuthStep.SignIn || state.value.step == AuthStep.Register) {
                Column(verticalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                    // The Google button is left out entirely, not disabled, when the view model's
                    // `google` reports it unavailable.
                    if (viewModel.google.isAvailable()) {
                        val context = LocalContext.current
                        // Keyed on the context, so the fetcher survives recomposition and is
                        // rebuilt only if the context changes.
                        val fetcher = remember(context) { GoogleCredentialFetcher(context) }
                        // The button is disabled while a request is in flight, which prevents a
                        // second Google sign-in from starting concurrently.
                        GoogleSignInButton(
                            !state.value.busy,
                            { viewModel.signInWithGoogle(fetcher, onAuthenticated) },
                        )
                    }
                    // One button switches between the two steps. Its label names the step it leads
                    // to, and unlike the other actions it stays enabled while busy.
                    AppButton(
                        text = if (state.value.step == AuthStep.SignIn) "Create account" else "Back to sign in",
                        onClick = viewModel::toggleStep,
                        modifier = Modifier.fillMaxWidth(),
                        style = ButtonStyle.Ghost,
                    )
                    // Password reset is offered only on the sign-in step and is disabled while
                    // busy.
                    if (state.value.step == AuthStep.SignIn) {
                        AppButton(
                            text = "Forgot password?",
                            onClick = viewModel::requestPasswordReset,
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.Ghost,
                            enabled = !state.value.busy,
                            contentDescription = "Send a password reset link to this email",
                        )
                    }
                }
                // The footer sits inside the sign-in/register branch, so the code-entry steps have
                // no footer.
                AuthFooter()
            }
            // Without a back action the screen is top-level, so it shows the app-wide notice itself.
            if (onBack == null) {
                // The banner appears only when a notice is provided through `LocalAppNotice`. A
                // null notice renders nothing.
                LocalAppNotice.current?.let { AppNoticeBanner(it) }
            }
        }
    }
}

/** Lazy-list item showing the workspace's last sync and connection status. */
internal fun syncStatusItem(
    workspace: Workspace,
    now: Instant,
    controller: WorkspaceController,
    syncing: State<Boolean>,
    status: State<ConnectionStatus>,
): @Composable LazyItemScope.() -> Unit = {
    SyncStatusRow(
        workspace.lastSync?.syncedAt,
        syncing.value,
        status.value,
        now,
        { controller.refresh(workspace) },
        Modifier.feedItem(),
    )
}

/** Lazy-list item with the search field and the current result count. */
internal fun searchItem(
    query: MutableState<String>,
    controller: WorkspaceController,
    workspace: Workspace,
    feedback: Feedback,
    results: State<List<*>>,
): @Composable LazyItemScope.() -> Unit = {
    SearchRow(
        query.value,
        results.value.size,
        { query.value = it },
        { controller.search(workspace, query.value, feedback) },
        Modifier.padding(top = Spacing.md).feedItem(),
    )
}

/** Rail card body listing items, each opening on tap, followed by the status caption. */
internal fun railItemsCard(
    title: String?,
    items: List<RailItem>,
    onOpen: (RailItem) -> Unit,
    status: ConnectionStatus,
    trailing: @Composable (RailItem) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    if (title != null) {
        // The header and its divider appear whenever a title is given, including an empty string.
        // Only a null title omits them.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = Spacing.edge, vertical = Spacing.sm),
            color = AppTheme.colors.textMuted,
            style = AppTypography.label,
        )
        // This divider separates the title from the first row. Rows draw their own divider only
        // when `index > 0`, so without a title the first row has none above it. Rows are numbered
        // from 1, and the status caption follows even when `items` is empty.
        RailDivider()
    }
    items.forEachIndexed { index, item ->
        RailRow(
            title = item.title,
            meta = item.meta,
            leading = { Text(text = "${index + 1}") },
            trailing = { trailing(item) },
            onClick = { onOpen(item) },
            contentDescription = "Open " + item.title,
            showDivider = index > 0,
        )
    }
    RailDivider()
    StatusCaption(
        statusCaption(status, DemoModeLocal.current),
        Modifier.padding(horizontal = Spacing.edge, vertical = Spacing.md),
    )
}

/** Rail card body with the optional allowance header and the list of cases. */
internal fun casesCard(
    limit: Int?,
    usage: Usage,
    cases: ArrayList<CaseSummary>,
    now: Instant,
    onOpen: (CaseSummary) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    if (limit != null) {
        // The allowance header is shown only when a `limit` is passed.
        val quota = usage.quota
        // At the limit only when `quota.max` is set and `used` has reached it. With used 5 and max
        // 5 this is true, with used 4 and max 5 it is false, and a null max is always false.
        val atLimit = quota.max?.let { quota.used >= it } ?: false
        // The header shows the passed `limit` as the bound, while `atLimit` is judged against
        // `quota.max`. When the header is present, the first case row also draws its divider,
        // since rows use `index > 0 || limit != null`.
        AllowanceHeader(quota.used, limit, atLimit)
    }
    cases.forEachIndexed { index, case ->
        CaseRow(case, now, index > 0 || limit != null, { onOpen(case) })
    }
}

/** Sheet panel summarising what changed since the user last looked. */
internal fun sinceLastLookedPanel(
    counts: LinkedHashMap<String, Int>,
    summary: LookSummary,
    now: Instant,
    colors: AppColors,
    items: List<*>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = Spacing.edge, vertical = Spacing.md),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        // `weight(1f)` gives the label all remaining width, which pushes the relative time to the
        // row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            SectionLabel("Since you last looked", Modifier.weight(1f))
            val lastSeenAt = summary.lastSeenAt
            // The time is shown only once a last-seen instant exists. On a first look the row
            // holds just the label.
            if (lastSeenAt != null) {
                Text(
                    text = formatRelative(lastSeenAt, now),
                    color = colors.textMuted,
                    style = AppTypography.caption,
                    maxLines = 1,
                )
            }
        }
        // Bottom alignment sets the large count and its caption on a shared lower edge.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(text = items.size.toString(), color = colors.textPrimary, style = AppTypography.display)
            // Only a size of exactly 1 takes the singular. Zero and two both read "things to
            // read".
            Text(
                text = if (items.size == 1) "thing to read" else "things to read",
                modifier = Modifier.padding(bottom = Spacing.xs),
                color = colors.textSecondary,
                style = AppTypography.bodySmall,
            )
        }
        // `FlowRow` wraps the counts onto further lines when they exceed the width.
        FlowRow(
            modifier = Modifier.semantics {
                // Screen readers get one description instead of separate texts. `joinToString`
                // defaults to ", ", so entries "alerts" to 3 and "cases" to 2 read "3 alerts, 2
                // cases". `LinkedHashMap` keeps insertion order, so the spoken and shown orders
                // match.
                contentDescription = counts.entries.joinToString { "${it.value} ${it.key}" }
            },
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            // Each entry shows its count before its label. An empty map renders an empty row with
            // an empty description.
            counts.forEach { (label, count) ->
                Text(text = "$count $label", color = colors.textSecondary, style = AppTypography.caption)
            }
        }
    }
    RailDivider()
}

/** Body of the confirmation dialog: header, lines, optional open P&L and the two actions. */
internal fun voltageDialogBody(
    header: (@Composable () -> Unit)?,
    content: DialogContent,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    busy: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    header?.invoke()
    DialogTitle(content.title)
    content.lines.forEachIndexed { index, line ->
        // In a destructive dialog every line after the first is a warning.
        val color = if (index > 0 && content.destructive) {
            // With destructive lines ["Close", "A", "B"], "Close" stays secondary while "A" and
            // "B" use the negative colour.
            AppTheme.colors.negative.foreground
        } else {
            // Every line of a non-destructive dialog uses the secondary colour.
            AppTheme.colors.textSecondary
        }
        // Lines are rendered in list order with the body style. An empty list leaves just the
        // title before the buttons.
        Text(text = line, color = color, style = AppTypography.body)
    }
    val profitLoss = content.profitLoss
    if (profitLoss != null) {
        // The profit or loss row appears only when the content carries one. `mergeDescendants`
        // makes the label and amount one accessibility node.
        Row(
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label takes the remaining width, so the amount sits at the row's right edge.
            Text(
                text = "Open profit or loss now",
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textSecondary,
                style = AppTypography.label,
            )
            // Only the `positive` flag picks the colour. The amount text is shown exactly as
            // given, without formatting here.
            val role = if (profitLoss.positive) AppTheme.colors.positive else AppTheme.colors.negative
            Text(text = profitLoss.amount, color = role.foreground, style = AppTypography.figure)
        }
    }
    AppButton(
        text = content.confirmLabel,
        onClick = {
            busy.value = true
            onConfirm()
        },
        modifier = Modifier.fillMaxWidth().padding(top = Spacing.xs),
        style = if (content.destructive) ButtonStyle.Destructive else ButtonStyle.Filled,
        loading = busy.value,
    )
    AppButton(
        text = content.cancelLabel,
        onClick = onCancel,
        modifier = Modifier.fillMaxWidth(),
        style = ButtonStyle.Outline,
    )
}

/** Lazy-list item with the reading list. */
internal fun readingItem(
    state: State<ReadingState>,
    now: Instant,
    feedback: Feedback,
    readingController: ReadingController,
    links: LinkHandler,
): @Composable LazyItemScope.() -> Unit = {
    ReadingList(state.value, now, { readingController.open(it, feedback, links) })
}

/** Action chips for a watched asset. */
internal fun watchedAssetActions(
    onOpen: () -> Unit,
    asset: WatchedAsset,
    onAlert: () -> Unit,
    onCaseFile: () -> Unit,
    onRemove: () -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    AppButton(
        text = "Open",
        onClick = onOpen,
        size = ButtonSize.Small,
        contentDescription = "Open " + asset.displayName(),
    )
    AppButton(
        text = "Alert me",
        onClick = onAlert,
        style = ButtonStyle.Outline,
        size = ButtonSize.Small,
        contentDescription = "Build an alert rule for " + asset.displayName(),
    )
    AppButton(
        text = "Case file",
        onClick = onCaseFile,
        style = ButtonStyle.Outline,
        size = ButtonSize.Small,
        contentDescription = "Open a case file for " + asset.displayName(),
    )
    AppButton(
        text = "Remove",
        onClick = onRemove,
        style = ButtonStyle.Destructive,
        size = ButtonSize.Small,
        contentDescription = "Stop watching " + asset.displayName(),
    )
}

/*
 * Compose UI for the tape screen and its pieces. WatchListScreen collects the tape and the cleared
 * summary from AlertsViewModel and orders the entries newest first. It then passes them, with the
 * shared list state and a saveable expanded flag, to PageContentSlot inside ScreenScaffold.
 * ChangeRow and UpdateRow each wrap one entry in a styled panel, and UpdateRow adds a kind stripe
 * from colorFor and a clock from formatTime. CategorySummary tallies entries per kind, and
 * StatusPanel builds the empty-tape view, choosing its wording, tone and one of two cached vector
 * icons by whether anything is watched.
 */
@file:JvmName("WatchContent")
@file:JvmMultifileClass

package app.export

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.alerts.AlertSheetContent
import app.alerts.AlertsViewModel
import app.alerts.ClearedSummary
import app.alerts.PositionCards
import app.dashboard.TapeKind
import app.dashboard.Tape
import app.dashboard.TapeEntry
import app.dashboard.TapeState
import app.ui.components.AppComponents
import app.mapping.ScreenScaffold
import app.mapping.renderPanel
import app.pages.PageContentSlot
import app.theme.PanelStyle
import app.ui.Dimens
import app.ui.IconSizes
import app.ui.RiskPolicyHolder
import app.ui.RoomComponents
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.Strokes
import app.ui.TabularTextStyles
import app.ui.TextComposables
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** One tape entry rendered in a panel of the given style. */
@Composable
fun ChangeRow(entry: TapeEntry, now: Instant, style: PanelStyle, pendingHighlight: Boolean, onOpen: () -> Unit) {
    val scheme = RoomTheme.currentScheme()
    // Every row uses scheme.ground3 as the third argument whatever the style, so only the style
    // differs between callers.
    renderPanel(
        style, Modifier, scheme.ground3,
    ) { PositionCards(pendingHighlight, entry, scheme, onOpen, now) }
}

/** The row stripe for each category of change. */
@Composable
fun colorFor(kind: TapeKind): Color = when (kind) {
    // The when is an expression over an enum, so it must list every TapeKind, and a new kind will
    // not compile until it has a colour here. Alert rows take their colour from the room state,
    // while the other three kinds take theirs from the scheme.
    TapeKind.AlertFired -> RoomComponents.rememberRoomState.content
    TapeKind.Abnormality -> RoomTheme.currentScheme().caution.content
    TapeKind.Movement -> RoomTheme.currentScheme().inkSoft
    TapeKind.Silence -> RoomTheme.currentScheme().inkFaint
}

/**
 * Only AlertFired depends on count: 1 gives "alert" and any other count, 0 included, gives
 * "alerts". The other kinds ignore count.
 */
fun describeKind(kind: TapeKind, count: Int): String = when (kind) {
    TapeKind.AlertFired -> if (count == 1) "alert" else "alerts"
    TapeKind.Abnormality -> "unusual"
    TapeKind.Movement -> "moved"
    TapeKind.Silence -> "quiet"
}

/** Counts the entries of each kind and shows the kinds that occur in the top panel. */
@Composable
fun CategorySummary(tape: Tape, entries: List<TapeEntry>, now: Instant) {
    val scheme = RoomTheme.currentScheme()

    // The counts come out in TapeKind declaration order, because associateWith and filterValues
    // both keep insertion order, and kinds with no entries are dropped. Example: two AlertFired
    // entries and one Silence entry give {AlertFired=2, Silence=1}, and an empty list gives an
    // empty map.
    val byKind = TapeKind.entries
        .associateWith { kind ->
            entries.count { it.kind == kind }
        }
        .filterValues { it > 0 }
    // The panel style is fixed to Top. SignInScreenContent receives the tally, the tape, now, the
    // scheme and the raw entries.
    renderPanel(PanelStyle.Top) { SignInScreenContent(byKind, tape, now, scheme, entries) }
}


/**
 * The device's default zone is read on each call and the pattern is 24-hour, so an instant at
 * 13:05 UTC shows as 14:05 on a device set to UTC+1.
 */
fun formatTime(instant: Instant): String = instant
    .atZone(ZoneId.systemDefault())
    .format(DateTimeFormatter.ofPattern("HH:mm", Locale.UK))

/**
 * Renders one entry in a middle-style panel with its kind stripe and clock. The highlight flag and
 * both callbacks pass straight through to AlertSheetContent.
 */
@Composable
fun UpdateRow(
    entry: TapeEntry,
    now: Instant,
    pendingHighlight: Boolean,
    modifier: Modifier,
    onOpen: () -> Unit,
    onAction: () -> Unit,
) {
    val scheme = RoomTheme.currentScheme()
    val stripe = colorFor(entry.kind)
    // Keyed on entry.at, so the string is formatted once per timestamp instead of on every
    // recomposition.
    val time = remember(entry.at) { formatTime(entry.at) }
    renderPanel(PanelStyle.Middle, modifier) {
        AlertSheetContent(pendingHighlight, entry, onOpen, onAction, stripe, scheme, time, now)
    }
}

/** The tape screen, listing every entry in a scrolling list. */
@Composable
fun WatchListScreen(
    onOpen: (TapeEntry) -> Unit,
    modifier: Modifier = Modifier,
    vm: AlertsViewModel = viewModel(),
    onBack: () -> Unit,
    onOpenRules: (() -> Unit)? = null,
    actions: @Composable () -> Unit = {},
) {
    // Both flows are collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val tape by vm.alertsState.collectAsStateWithLifecycle()
    val quiet by vm.clearedState.collectAsStateWithLifecycle()
    // The flag is whatever the nearest provider of RiskPolicyLocal supplies. The same value goes
    // both to revealPending and to the page content.
    val pendingHighlight = RiskPolicyHolder.RiskPolicyLocal.current
    val listState = rememberLazyListState()
    // The list is re-sorted on every recomposition with the newest first. sortedWith is stable, so
    // entries with equal timestamps keep the view model's order.
    val visible = tape.entries.sortedWith(compareByDescending<TapeEntry> { it.at })
    val now = AppComponents.currentMinute()
    // rememberSaveable keeps this flag across configuration changes. The MutableState itself is
    // passed on, so the page content can both read and change it.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Keyed on the list state and the sorted list, so the effect restarts whenever the visible
    // entries change by equality, cancelling any run still in progress. A change in
    // pendingHighlight alone does not restart it.
    LaunchedEffect(listState, visible) {
        revealPending(listState, visible, pendingHighlight)
    }
    ScreenScaffold("Tape", modifier, onBack, topAction = actions) {
        PageContentSlot(
            tape = tape,
            visible = visible,
            now = now,
            onOpen = onOpen,
            pendingHighlight = pendingHighlight,
            quiet = quiet,
            onOpenRules = onOpenRules,
            listState = listState,
            vm = vm,
            expanded = expanded,
        )
    }
}

/** Shown when the tape has nothing to list: a bordered icon, a heading and a short explanation. */
@Composable
fun StatusPanel(
    tape: Tape,
    cleared: ClearedSummary,
    now: Instant,
    onOpenRules: (() -> Unit)?,
) {
    val scheme = RoomTheme.currentScheme()
    // Order matters here. Any entries make the state NotEmpty even when watchedCount is 0, so
    // NothingWatched needs both an empty tape and zero watched items.
    val state = when {
        tape.entries.isNotEmpty() -> TapeState.NotEmpty
        tape.watchedCount == 0 -> TapeState.NothingWatched
        else -> TapeState.NothingHappened
    }
    // hasRules is false only for NothingWatched, so NotEmpty gets the same tone, icon and text as
    // NothingHappened.
    val hasRules = state != TapeState.NothingWatched
    // Both tone sources expose container and content colours, used below for the badge fill and
    // the icon tint.
    val tone = if (hasRules) scheme.up else RoomComponents.rememberRoomState
    val shape = RoundedCornerShape(Dimens.corner)
    val panelModifier = Modifier
        .fillMaxWidth()
        .padding(
            start = Spacing.gutter,
            top = Spacing.sectionTop,
            end = Spacing.gutter,
            bottom = Spacing.sectionBottom,
        )
    Column(
        modifier = panelModifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.stack),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge is removed from semantics and the icon has no description, so accessibility
        // services read only the heading and body text.
        Box(
            Modifier
                .size(72.dp)
                .clip(shape)
                .background(tone.container, shape)
                .border(Strokes.hairline, scheme.outline, shape)
                .clearAndSetSemantics { },
            contentAlignment = Alignment.Center,
        ) {
            val glyph = if (hasRules) taskAltIcon() else doneAllIcon()
            Icon(glyph, null, Modifier.size(IconSizes.large), tone.content)
        }
        // This adds a gutter of space on top of the stack spacing that spacedBy already puts
        // between children.
        Spacer(Modifier.height(Spacing.gutter))
        val heading = if (hasRules) "All read" else "Nothing watched"
        TextComposables.StyledLabel(heading, textAlign = TextAlign.Center)
        val body = if (hasRules) {
            "Nothing has changed since you last looked. " +
                    "When something does, it lands here first."
        } else {
            "Nothing is being watched, so nothing can change. " +
                    "Arm a wallet or a token from Case and what happens to it lands here."
        }
        Text(
            body,
            color = scheme.inkBody,
            textAlign = TextAlign.Center,
            style = TabularTextStyles.captionStyle,
        )
        // The quiet line appears only when something is watched and the cleared summary has a
        // since instant. When since is null, nothing follows the body text.
        if (hasRules) {
            val until = cleared.since
            if (until != null) {
                val clock = formatTime(until)
                val day = timeAgo(until, now)
                // Example: a since of 09:30 with three cleared items reads "Quiet since 09:30,"
                // then the timeAgo text, then "3 cleared."
                Text(
                    "Quiet since $clock, $day. ${cleared.items.size} cleared.",
                    color = scheme.inkSoft,
                    textAlign = TextAlign.Center,
                    style = TabularTextStyles.footnoteStyle,
                )
            }
        } else if (onOpenRules != null) {
            // In the nothing-watched case the action is shown only when a callback was given. When
            // the callback is null, the panel ends with the body text.
            PerformBackAction("Open the watch list", onOpenRules)
        }
    }
}

/**
 * Holds the built icon after the first call, so later calls return the same instance instead of
 * rebuilding the path.
 */
private var taskAltIconCache: ImageVector? = null

/** The outlined TaskAlt icon, built on first use and cached. */
private fun taskAltIcon(): ImageVector = taskAltIconCache
    ?: ImageVector.Builder(
        name = "Outlined.TaskAlt",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).path(fill = SolidColor(Color.Black)) {
        // Path coordinates are in the 24 by 24 viewport. The black fill is replaced by the tint
        // that Icon applies.
        moveTo(22f, 5.18f)
        lineTo(10.59f, 16.6f)
        lineToRelative(-4.24f, -4.24f)
        lineToRelative(1.41f, -1.41f)
        lineToRelative(2.83f, 2.83f)
        lineToRelative(10f, -10f)
        lineTo(22f, 5.18f)
        close()
        moveTo(19.79f, 10.22f)
        curveTo(19.92f, 10.79f, 20f, 11.39f, 20f, 12f)
        curveToRelative(0f, 4.42f, -3.58f, 8f, -8f, 8f)
        reflectiveCurveToRelative(-8f, -3.58f, -8f, -8f)
        curveToRelative(0f, -4.42f, 3.58f, -8f, 8f, -8f)
        curveToRelative(1.58f, 0f, 3.04f, 0.46f, 4.28f, 1.25f)
        lineToRelative(1.44f, -1.44f)
        curveTo(16.1f, 2.67f, 14.13f, 2f, 12f, 2f)
        curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
        curveToRelative(0f, 5.52f, 4.48f, 10f, 10f, 10f)
        reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
        curveToRelative(0f, -1.19f, -0.22f, -2.33f, -0.6f, -3.39f)
        lineTo(19.79f, 10.22f)
        close()
    }.build().also { taskAltIconCache = it }

/**
 * The same lazy cache as the TaskAlt icon, here for the glyph shown when nothing is watched.
 */
private var doneAllIconCache: ImageVector? = null

/** The outlined DoneAll icon, built on first use and cached. */
private fun doneAllIcon(): ImageVector = doneAllIconCache
    ?: ImageVector.Builder(
        name = "Outlined.DoneAll",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false,
    ).path(fill = SolidColor(Color.Black)) {
        moveTo(18f, 7f)
        lineToRelative(-1.41f, -1.41f)
        lineToRelative(-6.34f, 6.34f)
        lineToRelative(1.41f, 1.41f)
        lineTo(18f, 7f)
        close()
        moveTo(22.24f, 5.59f)
        lineTo(11.66f, 16.17f)
        lineTo(7.48f, 12f)
        lineToRelative(-1.41f, 1.41f)
        lineTo(11.66f, 19f)
        lineToRelative(12f, -12f)
        lineToRelative(-1.42f, -1.41f)
        close()
        moveTo(0.41f, 13.41f)
        lineTo(6f, 19f)
        lineToRelative(1.41f, -1.41f)
        lineTo(1.83f, 12f)
        lineTo(0.41f, 13.41f)
        close()
    }.build().also { doneAllIconCache = it }

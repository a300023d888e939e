/*
 * Builds the case screen for one address. CaseScreen reads the case row and its notes from the
 * Room database as flows keyed on the target. It turns the case's last screening into a
 * KeptScreening and passes everything to DetailScaffold and CaseBody, along with state holders for
 * the draft, the removal prompt, the watch flag and the rescreen outcome. CaseActions lays out the
 * five case buttons, NoteComposer puts the note fields in a card, and CachedResultRow draws one
 * note, marked when it is kept only on this device. Screening shows the screening's age as a fresh
 * or stale banner, with a rescreen button and the last rescreen outcome, and ScreeningStatus runs
 * it through a given Composer.
 */
@file:JvmName("CaseScreens")

package app.market

import androidx.compose.ui.platform.LocalClipboardManager
import androidx.room.CoroutinesRoom
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import buttons.ActionButton
import com.ixrerio.world.design.StatusGlyph
import components.Banner
import components.MetaText
import components.SurfaceCard
import components.formatAgo
import components.rememberNow
import rows.rowPress
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.map
import app.dashboard.CaseNote
import app.rooms.RoomViewModel
import rows.RowPress
import screening.KeptScreening
import screening.RescreenFailed
import screening.RescreenState
import theme.AppTheme
import app.ui.ButtonSize
import app.ui.ButtonStyle
import theme.GlyphKind
import theme.LocalToaster
import app.ui.Spacing
import theme.Type
import theme.rememberAnnouncer

/**
 * This is the freshness limit for Screening. A screening at most this old counts as fresh, and one
 * that is even slightly older is stale.
 */
private val oneDay = Duration.ofDays(1)

/**
 * The case's actions in two rows: copy, star and watch, then the deeper read and the research room.
 */
@Composable
fun CaseActions(
    onCopy: () -> Unit,
    starred: Boolean,
    watching: Boolean,
    onStar: () -> Unit,
    onWatch: () -> Unit,
    onDeeperRead: () -> Unit,
    onOpenRoom: () -> Unit,
    modifier: Modifier,
) {
    // Buttons sit in a fixed grid. The first row has three equal buttons and the second row has
    // two equal buttons, so each row fills the whole width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.gap),
    ) {
        // Every button in this row has weight 1f, so each takes a third of the width after the
        // gaps.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.gap)) {
            ActionButton(
                text = "Copy",
                onClick = onCopy,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = Icons.Outlined.ContentCopy,
                contentDescription = "Copy the full address",
                compact = true,
            )
            // Label, icon and description all follow starred. The same onStar runs in both states,
            // so the caller decides whether a tap stars or unstars.
            ActionButton(
                text = if (starred) "Starred" else "Star",
                onClick = onStar,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = if (starred) Icons.Filled.Star else Icons.Outlined.StarBorder,
                contentDescription = if (starred) "Unstar this case" else "Star this case",
                compact = true,
            )
            // Only the label changes with watching. The icon and description stay the same in both
            // states.
            ActionButton(
                text = if (watching) "Watching" else "Watch",
                onClick = onWatch,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = Icons.Outlined.Visibility,
                contentDescription = "Watch this address for movements",
                compact = true,
            )
        }
        // Each of the two buttons here takes half of the row.
        Row(horizontalArrangement = Arrangement.spacedBy(Spacing.gap)) {
            ActionButton(
                text = "Deeper read",
                onClick = onDeeperRead,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = Icons.Outlined.Analytics,
                contentDescription = "Read what each provider said",
                compact = true,
            )
            ActionButton(
                text = "To a room",
                onClick = onOpenRoom,
                modifier = Modifier.weight(1f),
                style = ButtonStyle.Outline,
                size = ButtonSize.Small,
                icon = Icons.Outlined.Inventory2,
                contentDescription = "Open a research room from this case",
                compact = true,
            )
        }
    }
}

/**
 * The case: the last screening, the notes, and the actions on the address.
 */
@Composable
fun CaseScreen(
    target: String,
    onBack: () -> Unit,
    onOpenRoom: () -> Unit,
    onOpenAnalysis: (String, String, String) -> Unit,
    modifier: Modifier = Modifier,
    caseModel: CaseViewModel = viewModel(),
    roomModel: RoomViewModel = viewModel(),
) {
    val repository = caseModel.repository
    val caseDao = repository.caseDao
    // Both reads follow their tables and emit again whenever the rows change.
    val caseRows = CoroutinesRoom.createFlow(caseDao.database, false, arrayOf("cases"), CaseDaoQuery(target, 2))
    // Until the first database emission, caseFile is null, so everything downstream must handle a
    // missing case.
    val caseFile by caseRows.map { repository.caseFileOf(it) }.collectAsState(initial = null)
    val noteRows = CoroutinesRoom.createFlow(caseDao.database, false, arrayOf("case_notes"), CaseDaoQuery(target, 3))
    // Kept as a State rather than a delegated value so that CaseBody and onShare read notes.value
    // when they run.
    val notes = noteRows.map { rows -> rows.map { it.toNote() } }.collectAsState(initial = emptyList())
    val watching = caseModel.watching.collectAsState()
    val rescreen = caseModel.rescreen.collectAsState()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val toaster = LocalToaster.current
    // rememberSaveable keeps a half-written note across configuration changes. The removal prompt
    // below uses plain remember, so it starts closed again after recreation.
    val draft = rememberSaveable { mutableStateOf("") }
    val confirmingRemoval = remember { mutableStateOf(false) }
    val now = rememberNow()
    // Copies caseFile into a local val so that the null checks below and the lambdas all see one
    // consistent value.
    val case = caseFile
    // lastScreening is null when the case is not loaded yet or has no screening. Otherwise it
    // wraps that screening with its time and verdict label, and both DetailScaffold and CaseBody
    // receive it.
    val lastScreening = case?.screening?.let { KeptScreening(it, it.screenedAt, verdictLabel(it.verdict)) }
    val announcer = rememberAnnouncer()
    val rescreenState = rescreen.value
    // Keyed on the rescreen value, so the effect restarts and announces each new rescreen state
    // exactly once, and does not repeat on ordinary recomposition.
    LaunchedEffect(rescreenState) {
        announcer.onRescreen(rescreen.value)
    }
    // Captures case, now and the notes of the composition it was built in. Sharing therefore sends
    // what the screen was showing at that moment.
    val onShare: () -> Unit = {
        shareCase(context, case, now, notes.value)
    }
    // The share action gets the possibly null case, so CaseShareAction has to cope with a case
    // that has not loaded.
    DetailScaffold(
        title = "Case",
        modifier = modifier,
        onBack = onBack,
        screening = lastScreening,
        actions = { CaseShareAction(case, onShare) },
    ) {
        // Watching, rescreen, draft, notes and confirmingRemoval are passed as State objects, so
        // CaseBody reads and writes them directly.
        CaseBody(
            case,
            now,
            clipboard,
            toaster,
            caseModel,
            onOpenAnalysis,
            roomModel,
            onOpenRoom,
            watching,
            rescreen,
            lastScreening,
            draft,
            notes,
            onBack,
            confirmingRemoval,
        )
    }
}

/**
 * The card in which a new note is written.
 */
@Composable
fun NoteComposer(
    draft: String,
    noteCount: Int,
    onDraftChange: (String) -> Unit,
    onSave: () -> Unit,
    modifier: Modifier,
) {
    // Passes noteCount ahead of draft, which is the order NoteComposerFields takes.
    SurfaceCard(modifier = modifier.fillMaxWidth()) {
        NoteComposerFields(noteCount, draft, onDraftChange, onSave)
    }
}

/**
 * One note: its text, how long ago it was written, and whether it is kept on this device only.
 */
@Composable
fun CachedResultRow(
    note: CaseNote,
    now: Instant,
    press: RowPress,
) {
    val colors = AppTheme.colors
    // The active background comes before the padding, so it fills the whole row, padding included,
    // and the press area covers the same span.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (press.active) Modifier.activeRowBackground() else Modifier)
            .rowPress(press)
            .padding(horizontal = Spacing.rowHorizontal, vertical = Spacing.rowVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.lineGap),
    ) {
        Text(note.text, color = colors.text, style = Type.body)
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.iconGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // For a note that is not synced, the row gets a cached glyph, a suffix noting it is on
            // this device only, and the warning color. A synced note shows only its age, in the
            // subtle color.
            val synced = note.synced
            if (!synced) {
                StatusGlyph(GlyphKind.Cached)
            }
            MetaText(
                formatAgo(note.createdAt, now) + if (synced) "" else " \u00b7 on this device only",
                color = if (synced) colors.subtle else colors.warning.content,
                maxLines = 1,
            )
        }
    }
}

/**
 * The last screening and its age, with the action to screen again and the outcome of that attempt.
 */
@Composable
fun Screening(
    screenedAt: Instant?,
    rescreening: Boolean,
    rescreen: RescreenState,
    now: Instant,
    onRescreen: () -> Unit,
    modifier: Modifier,
) {
    val colors = AppTheme.colors
    // A screening older than a day, or none at all, is reported as a warning.
    val stale = !(screenedAt != null && Duration.between(screenedAt, now) <= oneDay)
    val tone = if (stale) colors.warning else colors.good
    // The null case must come first, because stale is also true when there is no time, and the
    // stale message would then try to format a missing instant.
    val message = when {
        screenedAt == null -> "Not screened yet. The look-up did not reach a provider."
        stale -> "Screened ${formatAgo(screenedAt, now)}. A wallet can change a lot in that time."
        else -> "Screened ${formatAgo(screenedAt, now)}."
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.gap),
    ) {
        Banner(
            text = message,
            tone = tone,
            leading = { ScreeningGlyph(screenedAt) },
            trailing = { RescreenButton(busy = rescreening, onClick = onRescreen) },
        )
        // Only a failed rescreen and a kept older screening add a line under the banner. Every
        // other rescreen state shows just the banner.
        when (rescreen) {
            is RescreenFailed -> MetaText(
                "Could not screen again: ${rescreen.message}",
                color = colors.danger.content,
            )

            is KeptScreening -> MetaText(
                "The providers did not answer. This is still the screening from ${formatAgo(rescreen.screenedAt, now)}.",
                color = colors.muted,
            )

            else -> {}
        }
    }
}

/** [Screening] in compiled form, for MultiActionLambda's kind 1, which holds a composer. */
@Suppress("UNUSED_PARAMETER")
fun ScreeningStatus(
    screenedAt: Instant?,
    rescreening: Boolean,
    rescreen: RescreenState,
    now: Instant,
    onRescreen: () -> Unit,
    modifier: Modifier,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = app.ui.compose(composer) { Screening(screenedAt, rescreening, rescreen, now, onRescreen, modifier) }

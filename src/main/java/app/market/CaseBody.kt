package app.market

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.main.AppViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ClipboardManager
import app.dashboard.CaseFile
import app.dashboard.CaseNote
import app.dashboard.ProviderLabels
import app.mapping.ScreenScaffold
import app.main.LocalNavigator
import app.main.NavGraphAction
import app.quote.Cached
import app.rooms.RoomViewModel
import app.ui.Announcer
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.CommitEventSink
import app.ui.LocalHaptics
import app.ui.NoOpHaptic
import app.ui.Spacing
import app.ui.WalletAddressRoute
import app.uikit.UiSupport
import app.work.foreground.ForegroundAction
import com.ixrerio.world.design.StatusGlyph
import components.MetaText
import java.time.Instant
import screening.KeptScreening
import screening.RescreenState
import theme.AppTheme
import theme.Type

/*
 * The parts of the case screen (CaseScreens.kt) that hold its state: the frame, the body with the
 * screening, the actions, the notes and the removal, and the share.
 */

/** The case screen's frame: the title bar with back, the age of the kept [screening] and [actions]. */
@Composable
fun DetailScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    screening: KeptScreening?,
    actions: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = ScreenScaffold(
    title = title,
    modifier = modifier,
    onBack = onBack,
    alert = screening?.let { Cached(it.screening, it.screenedAt, ProviderLabels.providerCountLabel(it.screening.providerCount)) },
    showBack = true,
    showSettings = false,
    topAction = actions,
    content = content,
)

/** The title bar's share action; there is nothing to share while the case is not loaded. */
@Composable
fun CaseShareAction(case: CaseFile?, onShare: () -> Unit) {
    if (case != null) {
        UiSupport.drawStyledButton(Icons.Outlined.Share, "Share this case", onShare)
    }
}

/** Shares the case, its screening and [notes] as text through the share sheet. */
fun shareCase(context: Context, case: CaseFile?, now: Instant, notes: List<CaseNote>) {
    ForegroundAction(case, now, mutableStateOf(notes), context, 2).invoke()
}

/** The note field of the note composer: the notes count, the field and the add button. */
@Composable
fun androidx.compose.foundation.layout.ColumnScope.NoteComposerFields(
    noteCount: Int,
    draft: String,
    onDraftChange: (String) -> Unit,
    onSave: () -> Unit,
) = NotesSectionContent(noteCount, draft, onDraftChange, onSave)

/** The state glyph of the screening: kept when there is one, else unavailable. */
@Composable
fun ScreeningGlyph(screenedAt: Instant?) {
    StatusGlyph(if (screenedAt != null) WalletAddressRoute.Cached else WalletAddressRoute.Unavailable)
}

/** Screens again; shows that it is running while [busy]. */
@Composable
fun RescreenButton(busy: Boolean, onClick: () -> Unit) {
    UiSupport.ActionButton(
        if (busy) "Screening" else "Screen again",
        onClick,
        style = ButtonStyle.Ghost,
        size = ButtonSize.Small,
        enabled = !busy,
        icon = Icons.Outlined.Refresh,
        contentDescription = "Screen this address again",
    )
}

/** The background of a row while it is picked. */
fun Modifier.activeRowBackground(): Modifier = composed { background(AppTheme.colors.surfaceVariant) }

/**
 * The case: its screening, the verdict, the actions, the notes and the removal. A case that is not
 * on this device (or not loaded yet) shows a notice and the way back.
 */
@Composable
fun CaseBody(
    case: CaseFile?,
    now: Instant,
    clipboard: ClipboardManager,
    toaster: Announcer?,
    caseModel: CaseViewModel,
    onOpenAnalysis: (String, String, String) -> Unit,
    roomModel: RoomViewModel,
    onOpenRoom: () -> Unit,
    watching: State<Boolean>,
    rescreen: State<RescreenState>,
    lastScreening: KeptScreening?,
    draft: MutableState<String>,
    notes: State<List<CaseNote>>,
    onBack: () -> Unit,
    confirmingRemoval: MutableState<Boolean>,
) {
    val sink = (LocalHaptics.current as? CommitEventSink) ?: NoOpHaptic
    val colors = AppTheme.colors
    if (case == null) {
        // The first commit's CaseDetailContent: a notice and the way back to the list of cases.
        val app = viewModel<AppViewModel>(LocalActivity.current as ComponentActivity)
        val settings = app.settings.collectAsState()
        CaseDetailContent(
            PaddingValues(horizontal = Spacing.screenHorizontal, vertical = Spacing.md),
            null,
            now,
            clipboard,
            app,
            caseModel,
            { found, chain, address -> onOpenAnalysis(chain, found.kind, address) },
            caseModel,
            onBack,
            draft,
            notes,
            settings.value,
            remember { mutableStateOf(false) },
            confirmingRemoval,
            onBack,
            remember { mutableStateOf(false) },
        )
        return
    }
    // The list is the first commit's AddressDetailsContent; the rooms open through the shell's
    // navigator (the one onOpenRoom is built on).
    val navigator = LocalNavigator.current ?: (onOpenRoom as NavGraphAction).navigator
    val rescreenRequested = remember(case.id) { mutableStateOf(false) }
    val confirmingRescreen = remember(case.id) { mutableStateOf(false) }
    val notesState = remember { mutableStateOf(notes.value) }
    notesState.value = notes.value
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = Spacing.screenHorizontal, vertical = Spacing.md),
        verticalArrangement = Arrangement.spacedBy(Spacing.section),
    ) {
        AddressDetailsContent(
            null, now, case, clipboard, sink, caseModel, onOpenAnalysis, navigator, onBack,
            confirmingRemoval, rescreenRequested, confirmingRescreen, draft, notesState,
        ).invoke(this)
    }
}

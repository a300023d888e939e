/*
 * Builds the composable pieces of the settings screen: the session card, appearance, haptics,
 * security, workspace, signed-in devices, account and open-source licence sections, plus the rows,
 * tiles and toggle they share. SettingsScreen is the entry point. It collects the view model's
 * status, devices, appearance and deletion flows and the app-wide settings, starts a load for the
 * session, and hands everything to SettingsContent inside a ScreenScaffold. The sections are
 * mostly stateless. They take the current value plus change callbacks and draw with roomColors and
 * currentAccent. A few keep local remembered state, such as the licence being viewed, account
 * confirmation fields and the security snapshot, and refresh it from outside events.
 */
package app.device

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.Device
import app.auth.Session
import app.dashboard.WorkspaceStatus
import app.lifecycle.OnAppResume
import app.main.AppViewModel
import app.main.LocalNavigator
import app.main.LocalPreviewMode
import app.main.SecurityState
import app.preferences.AppearanceMode
import app.preferences.ProtectionMode
import app.preferences.isDarkAt
import app.ui.Borders
import app.ui.HapticKind
import app.ui.LabelledSelectableElement
import app.ui.Licence
import app.ui.LocalHaptics
import app.ui.Radii
import app.ui.ReadingEvent
import app.ui.RoomType
import app.ui.SecondaryText
import app.ui.Sizes
import app.ui.Spacing
import app.ui.ThemePreview
import app.ui.bundledLicences
import app.ui.currentAccent
import app.ui.initialFieldValue
import app.ui.motionSpec
import app.ui.mutedEdge
import app.ui.readLicenceText
import app.ui.rememberReducedMotion
import app.ui.rememberToaster
import app.ui.roomClickable
import app.ui.roomColors
import app.ui.components.InsetRow
import app.ui.components.RoomCard
import app.ui.components.SettingsSection
import app.ui.dialog.RoomDialog
import app.mapping.ScreenScaffold
import app.ui.screen.currentInstant
import app.ui.screen.rememberSystemDark
import java.time.Instant
import java.time.ZoneId

/**
 * The feel choices in display order. Each pairs a label and a one-line description with the
 * ReadingEvent whose glyph FeelRow draws beside it.
 */
val FeelOptions: List<FeelOption> = listOf(
    FeelOption("Fresh", ReadingEvent.Fresh, "a reading landed live"),
    FeelOption("Stale", ReadingEvent.Stale, "what landed is not current"),
    FeelOption("Crossed up", ReadingEvent.ThresholdUp, "a line you set, upward"),
    FeelOption("Crossed down", ReadingEvent.ThresholdDown, "a line you set, downward"),
)

/** The feel options in their order ([FeelOptions]), as a field that compiled-form callers read. */
@JvmField
val items: List<FeelOption> = FeelOptions

val ControlHeight: Dp = 44.dp
val ThemePreviewHeight: Dp = 64.dp
val ToggleWidth: Dp = 48.dp
/**
 * With a 28dp track and an 18dp thumb, (28 - 18) / 2 leaves 5dp above and below the thumb,
 * matching ToggleThumbInset at the track's ends.
 */
val ToggleHeight: Dp = 28.dp
val ToggleThumbSize: Dp = 18.dp
val ToggleThumbInset: Dp = 5.dp
val PanelWidth: Dp = 280.dp

@Composable
fun SessionCard(session: Session) {
    val colors = roomColors()
    RoomCard(
        modifier = Modifier.fillMaxWidth(),
        accent = currentAccent(),
    ) {
        // SessionSummary draws inside the card with the same colour set resolved here, so card and
        // contents follow one theme.
        SessionSummary(colors, session)
    }
}

@Composable
fun AppearanceSection(
    mode: AppearanceMode,
    trueBlack: Boolean,
    onModeChange: (AppearanceMode) -> Unit,
    onTrueBlackChange: (Boolean) -> Unit,
) {
    // isSystem tells AppearanceOptions that the phone's own setting is in charge. isDark is the
    // theme actually showing now, whatever mode is chosen.
    val isSystem = mode == AppearanceMode.System
    val isDark = roomColors().isDark
    SettingsSection("Appearance", Modifier.fillMaxWidth(), "this phone") {
        AppearanceOptions(isSystem, onModeChange, isDark, trueBlack, onTrueBlackChange, mode)
    }
}

@Composable
fun ThemeTile(
    mode: AppearanceMode,
    selected: Boolean,
    trueBlack: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = roomColors()
    val accent = currentAccent()
    val shape = RoundedCornerShape(Radii.large)
    val reducedMotion = rememberReducedMotion()
    // The border colour animates between the accent and the muted edge on selection changes, so a
    // tap fades the outline instead of snapping it.
    val edge by animateColorAsState(
        if (selected) accent.strong else mutedEdge(colors),
        motionSpec(4, reducedMotion),
        "tile edge",
    )
    // The caption reflects the wall-clock time in the device's zone. Under the time-based modes,
    // the same tile can read differently at different hours.
    val time = currentInstant().atZone(ZoneId.systemDefault()).toLocalTime()
    val dark = isDarkAt(mode, time, rememberSystemDark())
    // Modes by declaration order: system, light, dark, scheduled.
    val caption = when (mode.ordinal) {
        0 -> if (dark) "dark now" else "light now"
        1 -> "light ground"
        2 -> if (trueBlack) "true black" else "dark ground"
        // The hours shown in the scheduled caption are fixed text and are not read from any
        // setting.
        3 -> if (dark) "dark until 07:00" else "light until 19:00"
        else -> throw NoWhenBranchMatchedException()
    }
    val clickLabel = "Use " + mode.name
    // roomClickable comes before the clip and background, and the selected flag is set as
    // semantics, so accessibility services read the tile as a radio button that is on or off.
    val tileModifier = modifier
        .roomClickable(
            onClick,
            clickLabel,
            shape,
            HapticKind.None,
            false,
            if (selected) accent.fill else null,
            Role.RadioButton,
        )
        .semantics { this.selected = selected }
        .clip(shape)
        .background(colors.surface, shape)
        .border(Borders.hairline, edge, shape)
        .padding(Spacing.md)
    Column(
        modifier = tileModifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(ThemePreviewHeight)
                .clip(RoundedCornerShape(Radii.medium)),
        ) {
            // System and scheduled modes split the preview strip into a light half and a dark half
            // of equal weight. Light and dark modes fill it with a single swatch.
            when (mode.ordinal) {
                0 -> {
                    ThemeSwatch(false, false, Modifier.weight(1f))
                    ThemeSwatch(true, trueBlack, Modifier.weight(1f))
                }
                1 -> ThemeSwatch(false, false, Modifier.weight(1f))
                2 -> ThemeSwatch(true, trueBlack, Modifier.weight(1f))
                3 -> {
                    ThemeSwatch(false, false, Modifier.weight(1f))
                    ThemeSwatch(true, trueBlack, Modifier.weight(1f))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = Spacing.xs),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(
                text = mode.name,
                color = if (selected) accent.strong else colors.ink,
                maxLines = 1,
                style = RoomType.tileTitle,
            )
            // The caption may wrap to two lines, while the title above is held to one.
            SecondaryText(caption, RoomType.caption, color = colors.inkMuted, maxLines = 2)
        }
    }
}

@Composable
fun CheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    val colors = roomColors()
    val haptics = LocalHaptics.current
    val shape = RoundedCornerShape(Radii.small)
    // The whole row is the checkbox target, with a minimum height of 48dp, so tapping the label
    // also toggles it. Each toggle ticks the haptics before calling onToggle.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(checked, true, Role.Checkbox) {
                haptics.tick()
                onToggle()
            }
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The box itself carries no semantics. drawCheckMark paints behind it according to
        // checked, over the fill colour chosen on the line below.
        Box(
            modifier = Modifier
                .size(Sizes.icon)
                .clip(shape)
                .background(if (checked) colors.accent.fill else colors.surface, shape)
                .border(Borders.hairline, colors.outline, shape)
                .drawBehind { drawCheckMark(checked, colors) },
        )
        Text(text = label, color = colors.ink, style = RoomType.body)
    }
}

@Composable
fun AccountSection(session: Session, viewModel: SettingsViewModel) {
    // These three states are remembered here and passed whole to AccountActions, which reads and
    // writes them. Confirmation progress and the message survive recomposition while the card
    // stays on screen.
    val confirming = remember { mutableStateOf(false) }
    val confirmation = remember { mutableStateOf(initialFieldValue("account")) }
    val message = remember { mutableStateOf("") }
    val haptics = LocalHaptics.current
    val colors = roomColors()
    RoomCard(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
    ) {
        AccountActions(confirming, colors, haptics, viewModel, session, confirmation, message)
    }
}

@Composable
fun DeviceRow(device: Device, now: Instant, onSignOut: () -> Unit) {
    val colors = roomColors()
    // With large text the sign-out action drops below the details instead of sitting beside them.
    val largeText = LocalDensity.current.fontScale >= 1.4f
    // The action is wrapped in a lambda so the single definition can be placed in either of the
    // two spots below.
    val signOutAction: @Composable () -> Unit = { DeviceSignOutAction(device, onSignOut) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .padding(horizontal = Spacing.gutter, vertical = Spacing.rowVertical),
        horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Devices whose kind is exactly "web" get the globe icon, and every other kind gets the
        // phone icon. The current device is tinted with the accent.
        Icon(
            imageVector = if (device.kind == "web") Icons.Outlined.Language else Icons.Outlined.PhoneAndroid,
            contentDescription = null,
            modifier = Modifier.size(Sizes.icon),
            tint = if (device.isCurrent) currentAccent().strong else colors.inkMuted,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(
                text = device.name,
                color = colors.ink,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RoomType.rowTitle,
            )
            // The detail line reads "last seen" plus the relative time. A dot separator and the
            // device's extra detail are added only when that detail is not null.
            val detail = buildString {
                append("last seen ")
                append(relativeTime(device.lastSeen, now))
                val extra = device.detail
                if (extra != null) {
                    append(" \u00b7 ")
                    append(extra)
                }
            }
            SecondaryText(detail, RoomType.caption, color = colors.inkMuted)
            if (largeText) {
                signOutAction()
            }
        }
        if (!largeText) {
            signOutAction()
        }
    }
}

@Composable
fun DevicesSection(devices: DevicesState, now: Instant, onSignOut: (Device) -> Unit) {
    val count = devices.sessions.size
    // For example, one session gives "1 device", and zero or three give "0 devices" or "3
    // devices".
    val note = if (count == 1) "1 device" else "$count devices"
    SettingsSection("Signed-in devices", Modifier.fillMaxWidth(), note) {
        // Each row's sign-out callback captures its own device, so onSignOut always receives the
        // row that was tapped.
        devices.sessions.forEach { device -> DeviceRow(device, now) { onSignOut(device) } }
    }
}

@Composable
fun HapticsSection(enabled: Boolean, onEnabledChange: (Boolean) -> Unit) {
    val haptics = LocalHaptics.current
    SettingsSection("Haptics", Modifier.fillMaxWidth(), if (enabled) "on" else "off") {
        HapticsOptions(enabled, onEnabledChange, haptics)
    }
}

@Composable
fun LicenceDialog(licence: Licence, onDismiss: () -> Unit) {
    val context: Context = LocalContext.current
    // Keyed on the licence, the text is read once per licence rather than on every recomposition.
    // runCatching turns any failure to read it into a fixed message shown in the dialog.
    val text = remember(licence) {
        runCatching { readLicenceText(context, licence) }
            .getOrElse { "The licence text could not be read from the app." }
    }
    // In preview mode no dialog is shown, though the text above has already been resolved.
    if (LocalPreviewMode.current) return
    RoomDialog(onDismiss) {
        LicenceDialogContent(licence, onDismiss, text)
    }
}

@Composable
fun OpenSourceSection(onOpen: (Licence) -> Unit) {
    // The note counts the bundled licences, for example "3 fonts" when three are bundled.
    SettingsSection("Open source licences", Modifier.fillMaxWidth(), "${bundledLicences.size} fonts") {
        LicenceList(onOpen)
    }
}

@Composable
fun ThemeSwatch(dark: Boolean, trueBlack: Boolean, modifier: Modifier) {
    ThemePreview(dark, trueBlack) {
        // ThemePreview supplies the light or dark colours, so roomColors().surface inside it gives
        // that theme's surface rather than the app's current one.
        Box(modifier = modifier.fillMaxHeight().background(roomColors().surface))
    }
}

@Composable
fun LinkRow(label: String, onClick: () -> Unit, modifier: Modifier) {
    // Marking the row as a traversal group keeps screen readers on its contents together. Padding
    // is the gutter at the start and small on the other three sides.
    InsetRow(
        modifier.fillMaxWidth().semantics { isTraversalGroup = true },
        PaddingValues(Spacing.gutter, Spacing.sm, Spacing.sm, Spacing.sm),
    ) {
        LinkRowContent(label, onClick)
    }
}

@Composable
fun EventGlyph(event: ReadingEvent, color: Color) {
    // The glyph is decorative: cleared semantics hide it from accessibility services, and the
    // row's label carries the meaning.
    Canvas(
        modifier = Modifier.size(14.dp, 12.dp).clearAndSetSemantics { },
        onDraw = { drawEventGlyph(event, color) },
    )
}

/** Draws a vertical tick of [length] rising from the bottom edge at [x]. */
fun DrawScope.drawTick(color: Color, strokeWidth: Float, x: Float, length: Float) {
    val height = size.height
    // Canvas y grows downward, so the tick runs from the bottom edge up. For example, with height
    // 12 and length 5 it goes from y 12 to y 7.
    drawLine(color, Offset(x, height), Offset(x, size.height - length), strokeWidth)
}

@Composable
fun FeelRow(option: FeelOption, selected: Boolean, onSelect: () -> Unit, modifier: Modifier) {
    val colors = roomColors()
    val shape = RoundedCornerShape(Radii.medium)
    // The accessible label prefixes the option's label, for example "Feel Fresh" for the first
    // option.
    val label = "Feel ".plus(option.label)
    Column(
        modifier = modifier
            .clip(shape)
            .then(LabelledSelectableElement(selected, label, Role.Button, onSelect))
            .heightIn(min = 48.dp)
            .background(if (selected) colors.raised else colors.sunken, shape)
            .padding(horizontal = Spacing.cardHorizontal, vertical = Spacing.cardVertical),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EventGlyph(option.event, if (selected) currentAccent().strong else colors.faint)
            Text(
                text = option.label,
                color = if (selected) colors.ink else colors.faint,
                maxLines = 1,
                style = RoomType.label,
            )
        }
        Text(
            text = option.description,
            color = if (selected) colors.inkMuted else colors.faint,
            maxLines = 2,
            style = RoomType.caption,
        )
    }
}

@Composable
fun SecuritySection(appViewModel: AppViewModel) {
    val context = LocalContext.current
    // The first snapshot of protection mode and device security is taken once when the section
    // enters composition.
    val security = remember {
        val vault = appViewModel.vault
        val deviceSecure = vault.keys.store.keystore.isDeviceSecure()
        val mode = vault.keys.store.protectionMode()
        mutableStateOf(SecurityState(mode, deviceSecure))
    }
    // On each return to the app the snapshot is rebuilt from the store. A screen lock added or
    // removed in system settings then shows up without leaving this screen.
    OnAppResume(appViewModel) {
        val store = appViewModel.vault.keys.store
        security.value = SecurityState(store.protectionMode(), store.keystore.isDeviceSecure())
    }
    val colors = roomColors()
    val sealed = security.value.mode == ProtectionMode.DeviceLock
    // Three tones: success when sealed to the device lock; accent when not sealed and the phone
    // has no secure lock; warning when not sealed although a secure lock exists.
    val tone = if (sealed) colors.success else if (!security.value.deviceSecure) colors.accent else colors.warning
    val note = if (sealed) "sealed to your screen lock" else "not yet sealed"
    SettingsSection("Security", Modifier.fillMaxWidth(), note) {
        SecurityDetails(sealed, tone, colors, security, context)
    }
}

@Composable
fun ToggleRow(
    title: String,
    subtitle: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    val colors = roomColors()
    val haptics = LocalHaptics.current
    // The row owns the switch role and the toggle action, and Toggle clears its own semantics, so
    // the row is announced once as a switch. When enabled is false the row does not respond and
    // the title is greyed.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(checked, enabled, Role.Switch) { value ->
                haptics.tick()
                // toggleable passes the new value, the opposite of checked, which is forwarded as
                // is.
                onCheckedChange(value)
            }
            .heightIn(min = 56.dp)
            .padding(horizontal = Spacing.gutter, vertical = Spacing.rowVertical),
        horizontalArrangement = Arrangement.spacedBy(Spacing.lg),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.xs),
        ) {
            Text(text = title, color = if (enabled) colors.ink else colors.inkDisabled, style = RoomType.rowTitle)
            Text(text = subtitle, color = colors.inkMuted, style = RoomType.body)
        }
        Toggle(checked, enabled)
    }
}

@Composable
fun SettingsScreen(
    session: Session,
    appViewModel: AppViewModel,
    onSignOut: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SettingsViewModel = viewModel(),
) {
    val status = viewModel.status.collectAsState()
    val devices = viewModel.devices.collectAsState()
    val preferences = appViewModel.settings.collectAsState()
    val appearance = viewModel.appearance.collectAsState()
    val deletion = viewModel.deletion.collectAsState()
    val haptics = LocalHaptics.current
    val navigator = LocalNavigator.current
    val toaster = rememberToaster()
    val now = currentInstant()
    // Keyed on the session id, loading runs on first composition and again only when a different
    // session is passed.
    LaunchedEffect(session.id) { viewModel.load(session) }
    // Every distinct status value is announced through the toaster, which repeats what the
    // scaffold shows.
    LaunchedEffect(status.value) { toaster.announce(status.value) }
    // The licence being viewed lives here so the dialog can sit outside the scaffold. Null means
    // no dialog is open.
    val openLicence = remember { mutableStateOf<Licence?>(null) }
    ScreenScaffold(
        title = "Vault",
        modifier = modifier,
        status = status.value,
        onRefresh = { viewModel.refresh(session) },
    ) {
        SettingsContent(
            session,
            appViewModel,
            devices,
            now,
            haptics,
            viewModel,
            preferences,
            navigator,
            status,
            deletion,
            onSignOut,
            openLicence,
            appearance,
        )
    }
    // The dialog is composed after the scaffold, and dismissing it sets the state back to null,
    // which removes it on the next recomposition.
    val licence = openLicence.value
    if (licence != null) {
        LicenceDialog(licence) { openLicence.value = null }
    }
}

@Composable
fun Toggle(checked: Boolean, enabled: Boolean) {
    val colors = roomColors()
    val accent = currentAccent()
    val reducedMotion = rememberReducedMotion()
    // Position goes from 0 when off to 1 when on, and it drives the thumb's offset below.
    val position by animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = motionSpec(6, reducedMotion),
        label = "toggle",
    )
    // The disabled colour is checked first, so a disabled switch shows the sunken track whether it
    // is checked or not.
    val track by animateColorAsState(
        if (!enabled) colors.sunken else if (checked) accent.fill else colors.raised,
        motionSpec(4, reducedMotion),
        "toggle track",
    )
    val edge = if (enabled) colors.outline else mutedEdge(colors)
    val thumb = if (enabled) colors.surface else colors.faint
    val trackShape = RoundedCornerShape(Radii.pill)
    val thumbShape = RoundedCornerShape(Radii.small)
    // The track carries no semantics of its own. ToggleRow provides the switch role and state.
    Box(
        modifier = Modifier
            .size(ToggleWidth, ToggleHeight)
            .clip(trackShape)
            .background(track, trackShape)
            .border(Borders.hairline, edge, trackShape)
            .clearAndSetSemantics { },
        contentAlignment = Alignment.CenterStart,
    ) {
        // The thumb travels between the insets at either end of the track.
        Box(
            modifier = Modifier
                .padding(start = (ToggleWidth - ToggleThumbSize - ToggleThumbInset * 2) * position + ToggleThumbInset)
                .size(ToggleThumbSize)
                .clip(thumbShape)
                .background(thumb, thumbShape)
                .border(Borders.hairline, edge, thumbShape),
        )
    }
}

@Composable
fun WorkspaceSection(status: WorkspaceStatus) {
    // This is the only section here built with no summary note next to its title.
    SettingsSection("Workspace", Modifier.fillMaxWidth()) {
        WorkspaceDetails(status)
    }
}

/** [SettingsScreen] for callers in compiled form, which name it DevicesPane; [changed] is not read. */
@Suppress("UNUSED_PARAMETER")
fun DevicesPane(
    session: Session,
    appViewModel: AppViewModel,
    onSignOut: () -> Unit,
    modifier: Modifier,
    viewModel: DevicesViewModel,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
): Any = app.ui.compose(composer) { SettingsScreen(session, appViewModel, onSignOut, modifier, viewModel) }

/** [CheckRow] as the compiled-form selectable row calls it (DualActionLambda's kind 1). */
fun SelectableRow(label: String, checked: Boolean, onToggle: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int): Any =
    app.ui.compose(composer) { CheckRow(label, checked, onToggle) }

package app.device

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalDensity
import app.main.AppScaffold
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.auth.Device
import app.dashboard.DashboardOverview
import app.desk.DeleteConfirmAction
import app.dashboard.DeviceSession
import app.dashboard.NavigationSections
import app.dashboard.UserSession
import app.main.AppViewModel
import app.main.ChannelInfo
import app.main.NotificationPermissionState
import app.main.NotificationUi
import app.market.BotScreenContent
import app.mapping.DataStatusLegend
import app.preferences.AppearanceMode
import app.preferences.IxrerioPreferences
import app.quote.AlertResult
import app.quote.dataOrNull
import app.ui.HapticType
import app.ui.Haptics
import app.ui.Licence
import app.ui.Palette
import app.ui.ReadingEvent
import app.ui.RoomType
import app.ui.Spacing
import app.ui.Strokes
import app.ui.Radii
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import androidx.compose.foundation.background
import app.ui.bundledLicences
import app.ui.roomColors
import app.export.ApiKeysContent
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.launch

// The pieces of the vault screen (SettingsScreens.kt, SettingsScreenContent.kt,
// SettingsLazyList.kt) that its sections call.

/** The vault screen's view model: the devices view model (workspace, devices, keys, deletion). */
typealias SettingsViewModel = DevicesViewModel

/** The options of the haptics section, as the haptics card body reads them. */
val feelOptions: List<FeelOption> get() = FeelOptions

// The vault screen's names for a device session's fields.
val DeviceSession.kind: String get() = platform
val DeviceSession.isCurrent: Boolean get() = current
val DeviceSession.name: String get() = label
val DeviceSession.lastSeen: Instant get() = lastSeenAt
val DeviceSession.detail: String? get() = appVersion

// The settings list's state types: the device list, the workspace overview, the API keys, and the
// licence open in the dialog.
typealias Devices = DevicesState
typealias WorkspacePreferences = AlertResult?
typealias KeysState = Any?
typealias LicencesState = Licence?

/** How long ago [then] was, from [now]: "just now", minutes, hours, then days. */
fun relativeTime(then: Instant, now: Instant): String {
    val elapsed = Duration.between(then, now)
    return when {
        elapsed.toMinutes() < 1 -> "just now"
        elapsed.toHours() < 1 -> "${elapsed.toMinutes()} min ago"
        elapsed.toDays() < 1 -> "${elapsed.toHours()} h ago"
        else -> "${elapsed.toDays()} d ago"
    }
}

/** The account card: who is signed in. */
@Composable
fun SessionSummary(colors: Palette, session: UserSession) {
    Column(
        modifier = Modifier.padding(Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        Text(text = session.name, color = colors.ink, maxLines = 1, style = RoomType.rowTitle)
        Text(text = session.email, color = colors.inkMuted, maxLines = 1, style = RoomType.caption)
    }
}

/**
 * The appearance choices: a tile per look (System has none: following the phone is its own
 * toggle), then "Follow the phone" and "True black on OLED", as AppearanceSection.kt lays them out.
 */
@Composable
fun AppearanceOptions(
    isSystem: Boolean,
    onModeChange: (AppearanceMode) -> Unit,
    isDark: Boolean,
    trueBlack: Boolean,
    onTrueBlackChange: (Boolean) -> Unit,
    mode: AppearanceMode,
) {
    Column(
        modifier = Modifier.padding(Spacing.cardPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.itemGap),
    ) {
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.itemGap),
            verticalAlignment = Alignment.Top,
        ) {
            AppearanceMode.entries.filter { it != AppearanceMode.System }.forEach { option ->
                ThemeTile(option, option == mode, trueBlack, { onModeChange(option) }, Modifier.weight(1f))
            }
        }
    }
    ToggleRow(
        title = "Follow the phone",
        subtitle = "Dark when the phone is in dark mode, light when it is not.",
        checked = isSystem,
        onCheckedChange = { follow ->
            // Leaving System keeps the look the phone is showing right now.
            onModeChange(
                when {
                    follow -> AppearanceMode.System
                    isDark -> AppearanceMode.Obsidian
                    else -> AppearanceMode.Daylight
                },
            )
        },
    )
    ToggleRow(
        title = "True black on OLED",
        subtitle = "Drops Obsidian's background to pure black, which switches those pixels off.",
        checked = trueBlack,
        onCheckedChange = onTrueBlackChange,
    )
}

/** The haptics card's body: [BotScreenContent] kind 2 (the toggle and the options to feel). */
@Composable
fun HapticsOptions(enabled: Boolean, onEnabledChange: (Boolean) -> Unit, haptics: Haptics) {
    BotScreenContent(enabled, onEnabledChange, haptics)(Unit, currentComposer, 0)
}

/** The word the account deletion asks to be typed before it can be sent. */
const val DeletionKeyword = "DELETE"

/**
 * The account card's deletion: "Delete data" opens the choice of what to delete (the scopes of
 * [NavigationSections], account chosen at first) and the field for the keyword ([confirmation]);
 * the request goes only when the keyword is typed, and not with nothing chosen (the steps of
 * DeleteConfirmAction variant 1, which runs here). The typed keyword goes with the request as its details.
 */
@Composable
fun AccountActions(
    confirming: MutableState<Boolean>,
    colors: Palette,
    haptics: Haptics,
    viewModel: DevicesViewModel,
    session: UserSession,
    confirmation: MutableState<String>,
    message: MutableState<String>,
) {
    val selection = remember { mutableStateOf(setOf("account")) }
    val notice = viewModel.deletion.collectAsState().value
    Column(
        modifier = Modifier.fillMaxWidth().padding(Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Text(text = "Account", color = colors.ink, style = RoomType.rowTitle)
        if (!confirming.value) {
            TextButton(onClick = { confirming.value = true }) { Text("Delete data") }
        } else {
            Text(text = "Choose what to delete.", color = colors.inkMuted, style = RoomType.body)
            @Suppress("UNCHECKED_CAST")
            (NavigationSections.SECTIONS as List<Pair<String, String>>).forEach { (key, label) ->
                CheckRow(label, key in selection.value) {
                    selection.value = if (key in selection.value) selection.value - key else selection.value + key
                }
            }
            OutlinedTextField(
                value = confirmation.value,
                onValueChange = { confirmation.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Type $DeletionKeyword to confirm") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.sm)) {
                TextButton(
                    onClick = {
                        // The first commit's confirm step sends the request (or asks for a choice).
                        val chosen = selection.value
                        @Suppress("UNCHECKED_CAST")
                        DeleteConfirmAction(
                            haptics, viewModel, session,
                            selection as MutableState<Any?>, confirmation as MutableState<Any?>, 1,
                        ).invoke()
                        if (chosen.isNotEmpty()) confirming.value = false
                    },
                    enabled = confirmation.value.trim() == DeletionKeyword,
                ) { Text("Send deletion request") }
                TextButton(onClick = { confirming.value = false }) { Text("Cancel") }
            }
        }
        if (notice != null) {
            Text(text = notice, color = colors.inkMuted, style = RoomType.caption)
        }
    }
}

/** A device row's action: sign that device out; the phone in hand is marked instead. */
@Composable
fun DeviceSignOutAction(device: Device, onSignOut: () -> Unit) {
    if (device.isCurrent) {
        Text(text = "This phone", color = roomColors().inkMuted, style = RoomType.caption)
    } else {
        TextButton(onClick = onSignOut) { Text("Sign out") }
    }
}

/** A licence's text, scrollable, with a close action. */
@Composable
fun LicenceDialogContent(licence: Licence, onDismiss: () -> Unit, text: String) {
    val colors = roomColors()
    Column(
        modifier = Modifier.padding(Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Text(text = licence.family, color = colors.ink, style = RoomType.rowTitle)
        Text(
            text = text,
            modifier = Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
            color = colors.inkMuted,
            style = RoomType.caption,
        )
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("Close") }
    }
}

/** One row per bundled licence; a tap opens it. */
@Composable
fun LicenceList(onOpen: (Licence) -> Unit) {
    bundledLicences.forEach { licence -> LinkRow(licence.family, { onOpen(licence) }, Modifier) }
}

/** A link row's label and its action. */
@Composable
fun LinkRowContent(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp)) {
        Text(text = label, modifier = Modifier.weight(1f), color = roomColors().ink, style = RoomType.body)
    }
}

/** What the security card says about the sealed session, and the way to set a screen lock. */
@Composable
fun SecurityDetails(
    sealed: Boolean,
    tone: Any,
    colors: Palette,
    security: State<app.main.SecurityState>,
    context: Context,
) {
    Column(
        modifier = Modifier.padding(Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.sm),
    ) {
        Text(
            text = if (sealed) {
                "Your session is sealed to this phone's screen lock."
            } else if (!security.value.deviceSecure) {
                "This phone has no screen lock, so your session is kept in a key of its own."
            } else {
                "Your session is not sealed to the screen lock yet. It is sealed at the next unlock."
            },
            color = colors.inkMuted,
            style = RoomType.body,
        )
        if (!security.value.deviceSecure) {
            TextButton(onClick = {
                context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }) { Text("Set a screen lock") }
        }
    }
}

/** The workspace overview: projects and pending payments, once read. */
@Composable
fun WorkspaceDetails(status: AlertResult?) {
    val colors = roomColors()
    val overview = status?.dataOrNull() as? DashboardOverview
    Column(
        modifier = Modifier.padding(Spacing.gutter),
        verticalArrangement = Arrangement.spacedBy(Spacing.xs),
    ) {
        if (overview == null) {
            Text(text = "Sign in to see your workspace.", color = colors.inkMuted, style = RoomType.body)
        } else {
            // The first commit's overview texts: kind 5 the projects line, kind 6 the pending payments.
            Text(text = SemanticsLambdas(5)(overview) as String, color = colors.ink, style = RoomType.body)
            val pending = SemanticsLambdas(6)(overview) as String
            Text(text = "$pending payments pending", color = colors.inkMuted, style = RoomType.caption)
        }
    }
}

/** The check box's mark, drawn when [checked]. */
fun DrawScope.drawCheckMark(checked: Boolean, colors: Palette) {
    if (!checked) return
    val path = Path().apply {
        moveTo(size.width * 0.25f, size.height * 0.52f)
        lineTo(size.width * 0.43f, size.height * 0.7f)
        lineTo(size.width * 0.76f, size.height * 0.32f)
    }
    drawPath(path, colors.surface, style = Stroke(width = 2.dp.toPx()))
}

/** A reading's glyph: a filled dot when fresh, a hollow one when stale, a tick up or down for a crossed line. */
fun DrawScope.drawEventGlyph(event: ReadingEvent, color: Color) {
    val stroke = 1.5.dp.toPx()
    val center = Offset(size.width / 2, size.height / 2)
    when (event) {
        ReadingEvent.Fresh -> drawCircle(color, size.minDimension / 3, center)
        ReadingEvent.Stale -> drawCircle(color, size.minDimension / 3, center, style = Stroke(stroke))
        ReadingEvent.ThresholdUp -> drawTick(color, stroke, size.width / 2, size.height)
        ReadingEvent.ThresholdDown -> {
            drawLine(color, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height), stroke)
        }
    }
}

/**
 * The vault's body: the settings list of [SettingsScreenContent] (the settings list and the notice
 * over its foot), fed with the screen's states.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingsContent(
    session: UserSession,
    appViewModel: AppViewModel,
    devices: State<DevicesState>,
    now: Instant,
    haptics: Haptics,
    viewModel: DevicesViewModel,
    preferences: State<IxrerioPreferences>,
    navigator: Any?,
    status: State<AlertResult?>,
    deletion: State<String?>,
    onSignOut: () -> Unit,
    openLicence: MutableState<Licence?>,
    appearance: State<Any?>,
) {
    SettingsScreenContent(
        onSignOut,
        appViewModel,
        viewModel,
        session,
        status as MutableState<WorkspacePreferences>,
        appearance as MutableState<KeysState>,
        devices as MutableState<Devices>,
        now,
        haptics as app.ui.CommitEventSink,
        preferences as MutableState<IxrerioPreferences>,
        openLicence,
        deletion as MutableState<String?>,
        NotificationUi.textStyle.current,
    // The tabs' bar is drawn over the screen: the inset handed in is its height and the overlap the notice rides on.
    )(PaddingValues(bottom = with(LocalDensity.current) { AppScaffold.bottomBarHeight.intValue.toDp() } + Spacing.noticeOverlap))
}

// The items of the settings list (SettingsLazyList), each a section of SettingsScreens.kt.

@Composable
fun AccountItem(accountInfo: UserSession?) {
    if (accountInfo != null) SessionCard(accountInfo)
}

@Composable
fun SecuritySectionItem(appearanceStore: AppViewModel) = SecuritySection(appearanceStore)

@Composable
fun DevicesItem(
    now: Instant,
    deviceInfo: app.ui.CommitEventSink,
    devicesViewModel: DevicesViewModel,
    accountInfo: UserSession?,
    devicesState: MutableState<Devices>,
) {
    DevicesSection(devicesState.value, now) { device ->
        deviceInfo.perform(HapticType.Press)
        if (accountInfo != null) devicesViewModel.signOutDevice(accountInfo, device.id)
    }
}

/** Shown while notifications are off for the app: where to turn them on. */
@Composable
fun NotificationDeniedBanner() {
    Text(
        text = "Notifications are off for Ixrerio. Turn them on in the phone's settings to get alerts.",
        modifier = Modifier.padding(horizontal = Spacing.gutter),
        color = roomColors().inkMuted,
        style = RoomType.body,
    )
}

@Composable
fun ResetWatchItemText(workspaceState: MutableState<WorkspacePreferences>) =
    WorkspaceSection(workspaceState.value ?: app.quote.Unavailable("Reading the workspace.", null))

@Composable
fun ConsumerKeysItem(
    now: Instant,
    devicesViewModel: DevicesViewModel,
    accountInfo: UserSession?,
    keysState: MutableState<KeysState>,
) {
    val keys = keysState.value as? AlertResult ?: return
    ApiKeysContent(keys, now) { key -> if (accountInfo != null) devicesViewModel.revokeKey(accountInfo, key.id) }
}

@Composable
fun BatchResetSensorsItem(accountInfo: UserSession?, devicesViewModel: DevicesViewModel) {
    if (accountInfo != null) AccountSection(accountInfo, devicesViewModel)
}

@Composable
fun DataSourcesItem() {
    Column(modifier = Modifier.padding(horizontal = Spacing.gutter)) { DataStatusLegend() }
}

@Composable
fun LicencesItem(licencesState: MutableState<LicencesState>) = OpenSourceSection { licencesState.value = it }

@Composable
fun SignOutItem(deviceInfo: app.ui.CommitEventSink, onSignOut: () -> Unit) {
    TextButton(
        onClick = {
            deviceInfo.perform(HapticType.Press)
            onSignOut()
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.gutter),
    ) { Text("Sign out") }
}

/** The notice over the foot of the settings list, with its dismiss action. */
@Composable
fun LabelledText(text: String, onDismiss: () -> Unit, modifier: Modifier) {
    // On a raised ground of its own, so the list's text below does not show through.
    Row(
        modifier = modifier.fillMaxWidth()
            .background(roomColors().raised, RoundedCornerShape(Radii.medium))
            .border(Strokes.hairline, roomColors().edge, RoundedCornerShape(Radii.medium))
            .padding(start = Spacing.md),
        horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, modifier = Modifier.weight(1f), color = roomColors().ink, style = RoomType.body)
        TextButton(onClick = onDismiss) { Text("Dismiss") }
    }
}

/**
 * A notification channel's switch: turning it on asks for the notification permission first when
 * the app does not have it; the channel set is saved through the app view model.
 */
class ChannelToggle(
    private val appearanceStore: AppViewModel,
    private val channel: String,
    private val sentinelNotice: NotificationPermissionState?,
    private val appearanceState: MutableState<IxrerioPreferences>,
) : (Boolean) -> Unit {
    override fun invoke(on: Boolean) {
        val current = appearanceState.value.pushChannels
        if (on && sentinelNotice != null && !sentinelNotice.granted.value) {
            sentinelNotice.request(ChannelInfo(channel))
        }
        appearanceStore.setPushChannels(if (on) current + channel else current - channel)
    }
}

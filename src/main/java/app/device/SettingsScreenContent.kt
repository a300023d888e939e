/*
 * Returns a composable content lambda that takes PaddingValues and stacks the settings list and an
 * optional notice in a full-size Box. The padding becomes the list's content padding. The list's
 * items come from settingsLazyList with every argument forwarded. When noticeState holds text, a
 * dismissable notice is drawn at the bottom centre over the list, and dismissing it calls
 * devicesViewModel.clearNotice.
 */
package app.device

import app.dashboard.UserSession
import app.main.NotificationPermissionState
import app.main.ReadingViewModel
import app.preferences.IxrerioPreferences
import app.ui.CommitEventSink
import app.ui.Spacing
import app.ui.screenGutter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.time.Instant
import androidx.compose.foundation.layout.PaddingValues

/**
 * The settings surface: the settings list, with the notice pinned over its foot.
 */
@Composable
fun SettingsScreenContent(
    onSignOut: () -> Unit,
    appearanceStore: ReadingViewModel,
    devicesViewModel: DevicesViewModel,
    accountInfo: UserSession?,
    workspaceState: MutableState<WorkspacePreferences>,
    keysState: MutableState<KeysState>,
    devicesState: MutableState<Devices>,
    now: Instant,
    deviceInfo: CommitEventSink,
    notificationsState: MutableState<IxrerioPreferences>,
    licencesState: MutableState<LicencesState>,
    noticeState: MutableState<String?>,
    sentinelState: NotificationPermissionState? = null,
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(Modifier.fillMaxSize()) {
        // Passing the padding as contentPadding keeps the first and last sections clear of the
        // insets while the content between them still scrolls through those areas.
        LazyColumn(
            contentPadding = padding,
            verticalArrangement = Arrangement.spacedBy(Spacing.sectionGap),
            content = settingsLazyList(
                accountInfo = accountInfo,
                deviceInfo = deviceInfo,
                now = now,
                appearanceStore = appearanceStore,
                devicesViewModel = devicesViewModel,
                notificationsState = notificationsState,
                devicesState = devicesState,
                workspaceState = workspaceState,
                onSignOut = onSignOut,
                keysState = keysState,
                licencesState = licencesState,
                sentinelState = sentinelState,
            ),
        )
        // The notice sits over the foot of the list, just above the scaffold's bottom inset.
        val notice = noticeState.value
        // A null notice draws nothing. Reading noticeState.value here makes the Box recompose
        // whenever the notice is set or cleared.
        if (notice != null) {
            // The bottom offset is the bottom inset minus noticeOverlap, added on top of
            // sectionGap. With an 80.dp inset and a 16.dp overlap, that gives 64.dp plus
            // sectionGap.
            LabelledText(
                text = notice,
                onDismiss = devicesViewModel::clearNotice,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = screenGutter(), vertical = Spacing.sectionGap)
                    .padding(bottom = padding.calculateBottomPadding() - Spacing.noticeOverlap),
            )
        }
    }
}

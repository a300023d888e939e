/*
 * Returns the LazyListScope builder that a LazyColumn runs to emit the settings sections in a
 * fixed order. Each item has a stable key, so Compose can keep each section's state matched to it
 * across recompositions. The states and view models are passed straight to the section
 * composables. One notificationsState backs the appearance, haptics and notifications sections.
 * The permission banner is the only item that may be left out.
 */
package app.device

import app.dashboard.UserSession
import app.main.ReadingViewModel
import app.preferences.IxrerioPreferences
import app.ui.CommitEventSink
import androidx.compose.runtime.MutableState
import java.time.Instant
import app.main.NotificationPermissionState
import androidx.compose.foundation.lazy.LazyListScope

/**
 * The settings list, one keyed item per section, from the account down to sign-out.
 */
fun settingsLazyList(
    accountInfo: UserSession?,
    deviceInfo: CommitEventSink,
    now: Instant,
    appearanceStore: ReadingViewModel,
    devicesViewModel: DevicesViewModel,
    notificationsState: MutableState<IxrerioPreferences>,
    devicesState: MutableState<Devices>,
    workspaceState: MutableState<WorkspacePreferences>,
    onSignOut: () -> Unit,
    keysState: MutableState<KeysState>,
    licencesState: MutableState<LicencesState>,
    sentinelState: NotificationPermissionState? = null,
): LazyListScope.() -> Unit = {
        item(key = "account") { AccountItem(accountInfo) }
    
        item(key = "security") { SecuritySectionItem(appearanceStore) }
    
        item(key = "devices") {
            // DevicesItem gets the clock value, the commit sink, the devices view model, the
            // account and the devices state.
            DevicesItem(now, deviceInfo, devicesViewModel, accountInfo, devicesState)
        }
    
        item(key = "appearance") {
            // The appearance and haptics items call the same AppearanceToggleItem and differ only
            // in kind. Both read the shared preferences state.
            AppearanceToggleItem(appearanceStore, AppearanceStoreFunctions.AppearanceToggle, appearanceState = notificationsState)
        }
    
        item(key = "haptics") {
            // Haptics reads the same preference snapshot as appearance, so a write from either
            // section recomposes both.
            AppearanceToggleItem(appearanceStore, AppearanceStoreFunctions.HapticsToggle, appearanceState = notificationsState)
        }
    
        if (sentinelState != null && !sentinelState.granted.value) item(key = "notifications-off") {
            // The banner is emitted only when a permission state was given and granted is false.
            // With the default null it never appears, and no "notifications-off" item is added.
            NotificationDeniedBanner()
        }
    
        item(key = "sentinel") { NotificationsSection(appearanceStore, notificationsState, sentinelState) }
    
        item(key = "workspace") { ResetWatchItemText(workspaceState) }
    
        item(key = "keys") {
            // The keys item shares devicesViewModel with the devices and data items.
            ConsumerKeysItem(now, devicesViewModel, accountInfo, keysState)
        }
    
        item(key = "data") { BatchResetSensorsItem(accountInfo, devicesViewModel) }
    
        item(key = "data-sources") { DataSourcesItem() }
    
        item(key = "licences") { LicencesItem(licencesState) }
    
        item(key = "signout") { SignOutItem(deviceInfo, onSignOut) }
    }

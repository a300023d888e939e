package app.device

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import app.board.WatchViewModel
import app.dashboard.UserSession
import app.main.AppViewModel
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dashboard.DeviceSession
import app.ui.compose
import java.time.Instant

/**
 * The settings screens' pieces under the class name their callers in compiled form use (the file
 * facade of SettingsScreens.kt, which Kotlin can't name).
 */
typealias SettingsScreensKt = SettingsScreenCalls

object SettingsScreenCalls {
    /** The cap on a note box's height before it scrolls. */
    val noteMaxHeight: Dp = 320.dp

    /** One signed-in device's row ([DeviceRow]). Compiled form, for callers that hold a [composer]. */
    @Suppress("UNUSED_PARAMETER")
    fun FeelRow(device: DeviceSession, now: Instant, onSignOut: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { DeviceRow(device, now, onSignOut) }

    /** The account card of [user] ([AccountSection]), with the screen's devices model. */
    @Composable
    fun AccountSection(user: UserSession) = app.device.AccountSection(user, viewModel<DevicesViewModel>())

    /**
     * The security card ([SecuritySection]), with the shell's model; the card reads nothing of the
     * board's [watchList] its caller holds.
     */
    @Composable
    fun SecuritySection(@Suppress("UNUSED_PARAMETER") watchList: WatchViewModel) =
        app.device.SecuritySection(viewModel<AppViewModel>())
}

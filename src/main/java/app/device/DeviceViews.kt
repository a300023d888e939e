package app.device

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dashboard.DeviceSession
import app.ui.components.RoomButton
import app.ui.compose
import java.time.Instant

/*
 * The device settings' pieces LambdaDispatcher (kinds 21, 22 and the last) restarts, under the names it
 * calls (docs/renamed-names.md, package app.device).
 */

/** The signed-in devices, as LambdaDispatcher's device list (kind 21, [DevicesSection]) reads them. */
typealias Device = DevicesState

object DeviceViews {
    /** The signed-in devices, each with its sign-out ([DevicesSection]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun deviceRow(devices: DevicesState, now: Instant, onSignOut: (Any?) -> Unit, composer: Composer, changed: Int) =
        compose(composer) { DevicesSection(devices, now, onSignOut) }

    /** One device session with its sign-out ([DeviceRow]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun widgetRow(device: DeviceSession, now: Instant, onSignOut: () -> Unit, composer: Composer, changed: Int) =
        compose(composer) { DeviceRow(device, now, onSignOut) }

    /** A button reading [text] ([RoomButton]). Compiled form. */
    @Suppress("UNUSED_PARAMETER")
    fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) =
        compose(composer) { RoomButton(text, onClick, modifier) }
}

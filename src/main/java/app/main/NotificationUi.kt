/*
 * Draws the two views of a ScreeningController: a modal panel while it holds a prompt, and an
 * inline banner while granted is false. The panel takes its controller as an argument. The banner
 * instead looks it up through the textStyle composition local and draws nothing when none is
 * provided. Inside the panel, dismissing calls the controller's dismiss. The banner's button calls
 * requestNotifications.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.export.notificationsOffIcon
import app.ui.ButtonSize
import app.ui.ButtonStyle
import app.ui.Dimens
import app.ui.Radius
import app.ui.RoomTheme
import app.ui.RoomTypography
import app.ui.Spacing
import app.ui.components.ModalPanel
import app.ui.components.RoomButton

/** Compose pieces for the notification gate: its prompt panel and the "notifications are off" banner. */
object NotificationUi {
    @JvmStatic
    @Composable fun renderGate(gate: ScreeningController) {
        // Nothing to show until the gate holds a prompt.
        val prompt = gate.prompt.value ?: return
        // This check comes after the prompt read, so a suppressed subtree shows no panel even
        // while a prompt is pending.
        if (LocalSuppressGates.current) return
        val scheme = RoomTheme.currentScheme()
        ModalPanel(gate::dismiss, {}) {
            GateDialogContent(prompt, scheme, gate)
        }
    }

    /** [renderNotificationsOff] for callers in compiled form. */
    @JvmStatic
    fun renderNotificationsOff(modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.ui.compose(composer) { renderNotificationsOff(modifier ?: Modifier) }

    /**
     * The caller's modifier is applied first, ahead of the row's own width, clipping, background
     * and padding.
     */
    @JvmStatic
    @Composable fun renderNotificationsOff(modifier: Modifier = Modifier) {
        val gate = textStyle.current ?: return
        // The banner shows only while the controller reports that notifications are not granted.
        if (gate.granted.value) return
        val scheme = RoomTheme.currentScheme()
        // One shape is used for both clip and background, so the surface fill follows the rounded
        // corners.
        val shape = RoundedCornerShape(Radius.medium)
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .background(scheme.surface, shape)
                .padding(start = Spacing.medium, top = Spacing.small, end = Spacing.small, bottom = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.gap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(notificationsOffIcon(), contentDescription = null, modifier = Modifier.size(Dimens.iconSmall), tint = scheme.accent)
            // weight(1f) gives the text whatever width the icon and button leave, so a long
            // message wraps instead of pushing the button out of the row.
            Text(
                "Notifications are off for Brindlewave. Rules still fire and wait in Events.",
                modifier = Modifier.weight(1f),
                color = scheme.ink,
                style = RoomTypography.bodySmall,
            )
            RoomButton("Turn on", onClick = gate::requestNotifications, style = ButtonStyle.Outline, size = ButtonSize.Small)
        }
    }

    /** Provides the active gate; null where no gate is provided. */
    val textStyle = staticCompositionLocalOf<ScreeningController?> { null }
    val maxWidth = 480f
}

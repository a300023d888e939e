package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.rules.AlertRuleViewModel
import app.rules.ReadyState

/**
 * What the rules screen says about notifications: how many minutes firing rules are held before they
 * can be read ([holdMinutes]), whether firing rules are sent to phones ([sent]), and whether this
 * phone shows notifications ([allowed]).
 */
class NotificationAccess(val holdMinutes: Int, val sent: Boolean, val allowed: Boolean)

/**
 * The [NotificationAccess] where the rules screen reads it: the hold and push routing of the rules'
 * allowance (none until the rules have loaded), and the notification gate's grant, or the system's
 * setting where no gate is provided.
 */
object LocalNotificationAccess {
    val current: NotificationAccess
        @Composable get() {
            val allowance = (viewModel<AlertRuleViewModel>().rulesState.collectAsState().value as? ReadyState)?.allowance
            val allowed = NotificationUi.textStyle.current?.granted?.value
                ?: NotificationManagerCompat.from(LocalContext.current).areNotificationsEnabled()
            return NotificationAccess(allowance?.delayMinutes ?: 0, allowance?.pushRouting ?: false, allowed)
        }
}

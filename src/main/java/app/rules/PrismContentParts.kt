package app.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import app.dalvitia.WatchListViewModel
import app.main.NotificationPermissionState
import app.ui.ButtonStyle
import app.ui.CommitEventSink
import app.ui.HapticType
import app.ui.RoomTheme
import app.ui.Spacing
import app.ui.TextStyles
import app.ui.compose
import app.ui.components.AppButton

/*
 * The names PrismContent's kinds 0, 1 and 6 read.
 */

/** A card's action: its label, and what a tap does. */
data class PasswordAction(val label: String, val onClick: () -> Unit)

/** What the password card says, and the actions it offers. */
data class PasswordDetails(
    val title: String,
    val message: String,
    val primaryAction: PasswordAction,
    val secondaryAction: PasswordAction?,
)

/** The password card's state. */
data class PasswordDashboard(val details: PasswordDetails)

/** A list item's horizontal inset. */
fun itemModifier(modifier: Modifier): Modifier = modifier.padding(horizontal = Spacing.screenHorizontal)

/** The controller is ready once no permission prompt is waiting. */
internal val NotificationPermissionState.ready: State<Boolean>
    get() = derivedStateOf { pendingResult.value == null }

/** Refreshes the watch list, with the refresh's haptic on [events]. */
internal fun WatchListViewModel.refresh(events: CommitEventSink) {
    events.perform(HapticType.RefreshCommitted)
    refresh()
}

/** The password card, for callers in compiled form: [title], [message] and its actions (off unless [enabled]). */
@Suppress("UNUSED_PARAMETER")
fun PasswordUpdateCard(
    title: String,
    message: String,
    enabled: Boolean,
    primaryAction: PasswordAction,
    secondaryAction: PasswordAction?,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) = compose(composer) {
    val colors = RoomTheme.currentScheme()
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        Text(title, color = colors.textPrimary, style = TextStyles.title)
        Text(message, color = colors.textSecondary, style = TextStyles.body)
        AppButton(primaryAction.label, primaryAction.onClick, Modifier.fillMaxWidth(), enabled = enabled)
        if (secondaryAction != null) {
            AppButton(
                secondaryAction.label, secondaryAction.onClick, Modifier.fillMaxWidth(),
                variant = ButtonStyle.Ghost, enabled = enabled,
            )
        }
    }
}

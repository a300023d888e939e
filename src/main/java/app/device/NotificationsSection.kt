/*
 * Builds the notifications card from the preference snapshot in notificationsState. Each id in
 * NotificationChannels.channelIds gets a ToggleRow with that channel's label and description. A
 * row is checked when its id is in pushChannels. Each switch's callback comes from ChannelToggle,
 * which is given the store, the channel, the permission notice and the same state.
 */
package app.device

import app.main.NotificationPermissionState
import app.main.ReadingViewModel
import app.notify.NotificationChannels
import app.preferences.IxrerioPreferences
import app.ui.components.Divider
import app.ui.components.RailCard
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * The notifications card: how many channels are on, and one toggle per channel.
 */
@Composable
fun NotificationsSection(
    appearanceStore: ReadingViewModel,
    notificationsState: MutableState<IxrerioPreferences>,
    sentinelNotice: NotificationPermissionState?,
) {
    // The meta line compares pushChannels.size with the number of channel ids, so two enabled out
    // of four reads "2 of 4 on".
    RailCard(
        title = "Notifications",
        modifier = Modifier.fillMaxWidth(),
        meta = "${notificationsState.value.pushChannels.size} of ${NotificationChannels.channelIds.size} on",
        content =
        {
            NotificationChannels.channelIds.forEachIndexed { index, channel ->
                if (index > 0) Divider()
                // Every row except the first is preceded by a Divider, so four channels get three
                // dividers. Reading the state's value here makes each row recompose when
                // pushChannels changes.
                ToggleRow(
                    title = NotificationChannels.getChannelLabel(channel),
                    subtitle = NotificationChannels.getChannelDescription(channel),
                    checked = notificationsState.value.pushChannels.contains(channel),
                    onCheckedChange = ChannelToggle(
                        appearanceStore = appearanceStore,
                        channel = channel,
                        sentinelNotice = sentinelNotice,
                        appearanceState = notificationsState,
                    ),
                )
            }
        },
    )
}

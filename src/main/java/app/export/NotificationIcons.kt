package app.export

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.ui.graphics.vector.ImageVector

/** The crossed-out bell of the notifications-off notice (app.main.NotificationUi). */
fun notificationsOffIcon(): ImageVector = Icons.Outlined.NotificationsOff

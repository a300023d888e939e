package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.main.NotificationUi

// Names app/rules/SkeletonLambda.kt reads in this package (docs/renamed-names.md).

/** [NotificationUi.renderNotificationsOff]: the notifications-off notice; a null [modifier] is none. */
@Composable
fun renderNotificationsOff(modifier: Modifier?) = NotificationUi.renderNotificationsOff(modifier ?: Modifier)

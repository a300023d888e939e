package app.main

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.activity.SealCallback
import app.ui.Palette

/**
 * The notification gate of the app: built once, wired by [SessionInitializer] with the stored ask
 * state, the setter that stores a new one and Android's permission dialog.
 */
@Composable
fun rememberNotificationGate(viewModel: AppViewModel): NotificationPermissionState {
    val context = LocalContext.current
    val gate = remember(context) { NotificationPermissionState(context, Build.VERSION.SDK_INT) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { gate.refresh() }
    val seal = remember(launcher) { SealCallback(launcher) }
    val ask = viewModel.settings.collectAsState().value.notificationAsk
    LaunchedEffect(gate, ask, seal) {
        SessionInitializer(gate, ask, { next: Any? -> viewModel.setNotificationAsk(next as app.preferences.NotificationAsk) }, seal, context).invoke()
    }
    return gate
}

/**
 * The gate panel's body for [prompt]: its header, the rationale and the allow / "Not now"
 * buttons, bound to [gate] ([PrismContentLambda] case 0).
 */
@Composable
fun GateDialogContent(prompt: Navigable, scheme: Palette, gate: NotificationPermissionState) {
    val body = remember(prompt, scheme, gate) { PrismContentLambda(prompt, scheme.roles, gate, 0) }
    Column { body(this, currentComposer, 6) }
}

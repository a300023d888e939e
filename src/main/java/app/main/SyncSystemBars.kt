package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.LocalView
import app.ui.EffectLambda
import app.ui.RoomTheme
import app.ui.compose

/**
 * Keeps the status and navigation bars' icons readable on the theme shown: dark icons on the light scheme,
 * light icons on a dark one (`app.ui.EffectLambda`'s system-bar kind, run again when the scheme changes).
 */
@Composable
fun SyncSystemBars() {
    val view = LocalView.current
    val dark = RoomTheme.LocalRoomColors.current !== RoomTheme.LightScheme
    DisposableEffect(view, dark) { EffectLambda(view, dark)(this) as DisposableEffectResult }
}

/** [SyncSystemBars] as its restart lambda (`app/coroutine/ContextFunction.kt` kind 1) calls it. */
@JvmName("SyncSystemBarsRestart")
fun SyncSystemBars(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) = compose(composer) { SyncSystemBars() }
